/*
 * Exposes margin-account data from MarginRepository to the UI through LiveData fields. Each public
 * method starts a coroutine with launchUI, adds its job to the inherited jobs list, and awaits one
 * repository call. A SuccessWithMsg payload goes to that method's own LiveData, while an Error
 * message goes to the shared errorLive. The recharge and withdrawal checks send certain error
 * codes to separate refusal fields instead. Any other NetResult variant leaves every field
 * unchanged.
 */
package com.welvivia.guoshuoapp.ui.margin

import androidx.lifecycle.MutableLiveData

import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.AvaMarginBean
import com.welvivia.guoshuoapp.model.bean.BankListBean
import com.welvivia.guoshuoapp.model.bean.BillBean
import com.welvivia.guoshuoapp.utils.launchUI

class MarginModel (val repository: MarginRepository) :BaseViewModel() {
    val infoLive = MutableLiveData<AvaMarginBean?>()
    val bankLive = MutableLiveData<BankListBean?>()
    val checkRechangPass = MutableLiveData<Any?>()
    val checkWithdrawPass = MutableLiveData<Any?>()
    val refuseRechange = MutableLiveData<Any?>()
    /**
     * Unlike refuseRechange, this holds the error code rather than the message, so observers can
     * tell the two refusal reasons apart.
     */
    val refuseWithdraw = MutableLiveData<String?>()

    val detailData = MutableLiveData<List<BillBean.DataBean>>()
    /**
     * All five requests share this field, so an observer cannot tell which call failed, and the
     * last failure to finish wins.
     */
    val errorLive = MutableLiveData<String?>()

    fun currUserInfo() {
        jobs.add(
            launchUI {
                val livedata = repository.currUserInfo()
                if (livedata is NetResult.SuccessWithMsg) {
                    infoLive.value = livedata.data
                } else if (livedata is NetResult.Error) {
                    errorLive.value = livedata.exception.msg
                }
            }
        )
    }

    /**
     * Each call replaces detailData with just the requested page; it does not append to earlier
     * pages.
     */
    fun getavaMarginChangesPage(checkType: Int,pageNow: Int) {
        jobs.add(
            launchUI {
                val livedata = repository.avaMarginChangesPage(checkType,pageNow)
                if (livedata is NetResult.SuccessWithMsg) {
                    detailData.value = livedata.data
                } else if (livedata is NetResult.Error) {
                    errorLive.value = livedata.exception.msg
                }
            }
        )
    }
    fun bankCardList() {
        jobs.add(
            launchUI {
                val livedata = repository.bankCardList()
                if (livedata is NetResult.SuccessWithMsg) {
                    bankLive.value = livedata.data
                } else if (livedata is NetResult.Error) {
                    errorLive.value = livedata.exception.msg
                }
            }
        )
    }

    fun checkRechangStatus() {
        jobs.add(
            launchUI {
                val livedata = repository.checkRechange()
                if (livedata is NetResult.SuccessWithMsg) {
                    checkRechangPass.value = livedata.data
                } else if (livedata is NetResult.Error) {
                    // The constant comes first in the comparison, so a null code falls through to
                    // errorLive.
                    if("CODENORECHARGE"==livedata.exception.code)
                        refuseRechange.value = livedata.exception.msg
                    else
                        errorLive.value = livedata.exception.msg
                }
            }
        )
    }

    fun checkWithdrawStatus() {
        jobs.add(
            launchUI {
                val livedata = repository.checkWithdraw()
                if (livedata is NetResult.SuccessWithMsg) {
                    checkWithdrawPass.value = livedata.data
                } else if (livedata is NetResult.Error) {
                    // Either code counts as a refusal; for example, a "HASFINE" error sets
                    // refuseWithdraw to "HASFINE".
                    if("CODENOWITHDRAWAL"==livedata.exception.code || "HASFINE" == livedata.exception.code)
                        refuseWithdraw.value = livedata.exception.code
                    else
                        errorLive.value = livedata.exception.msg
                }
            }
        )
    }
}
