/*
 * Loads bag cashier details, bag options and paged bag records, and starts WeChat, Alipay or
 * balance payment for a bag, pushing each result into its own LiveData for the UI to observe. Each
 * public method launches one coroutine through launchUI, adds its job to the inherited jobs list,
 * awaits one repository call and branches on the NetResult type. A SuccessWithMsg result publishes
 * its payload, and an Error publishes the exception message to errLive. Any other result is
 * ignored. The calls are independent, so several can run at once, and a later response overwrites
 * an earlier one in the same LiveData.
 */
package com.welvivia.guoshuoapp.ui.addpackage

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.BagCashierBean
import com.welvivia.guoshuoapp.model.bean.PackageListBean
import com.welvivia.guoshuoapp.model.bean.PackageSeleBean
import com.welvivia.guoshuoapp.model.bean.PayResultBean
import com.welvivia.guoshuoapp.utils.launchUI

class AddPackageModel(val repository: AddPackageRepository): BaseViewModel() {

    val bagInfoLive = MutableLiveData<BagCashierBean>()

    val bagListLive = MutableLiveData<List<PackageListBean>>()

    val toSeleLive = MutableLiveData<PackageSeleBean>()

    val toWxLive = MutableLiveData<PayResultBean>()

    val toAlipayLive = MutableLiveData<String>()

    val tobalanceLive = MutableLiveData<String>()

    /**
     * All six requests share this one LiveData, so its value alone does not tell an observer which
     * call failed.
     */
    val errLive = MutableLiveData<String>()

    fun getToWxPayBag(bagId:String){
        jobs.add(
            launchUI {
                val live = repository.toPayBag(bagId)
                if (live is NetResult.SuccessWithMsg){
                    // Setting value directly relies on the launched block running on the main
                    // thread, because LiveData.setValue throws when called from any other thread.
                    toWxLive.value = live.data
                } else if (live is NetResult.Error){
                    errLive.value = live.exception.msg
                }
            }
        )
    }

    fun getToAliPayBag(bagId:String){
        jobs.add(
            launchUI {
                val live = repository.toAliPayBag(bagId)
                if (live is NetResult.SuccessWithMsg){
                    toAlipayLive.value = live.data
                } else if (live is NetResult.Error){
                    errLive.value = live.exception.msg
                }
            }
        )
    }

    fun getToBanacePayBag(bagId:String){
        jobs.add(
            launchUI {
                // Unlike the other calls, a successful balance payment publishes the result's msg
                // rather than its data, so tobalanceLive carries the server's message text.
                val live = repository.toBanlacePayBag(bagId)
                if (live is NetResult.SuccessWithMsg){
                    // 余额支付成功
                    tobalanceLive.value = live.msg
                }else if (live is NetResult.Error){
                    errLive.value = live.exception.msg
                }
            }
        )
    }

    fun getBagSelet(){
        jobs.add(
            launchUI {
                val live = repository.toselectBag()
                if (live is NetResult.SuccessWithMsg){
                    toSeleLive.value = live.data
                }else if (live is NetResult.Error){
                    errLive.value = live.exception.msg
                }
            }
        )
    }

    /**
     * Each page replaces bagListLive's value instead of appending to it, so any joining of pages
     * must happen in the observer.
     */
    fun getRecordsList(PageIndx:Int){
        jobs.add(
            launchUI {
                val live = repository.getbagRecordsList(PageIndx)
                if (live is NetResult.SuccessWithMsg){
                    bagListLive.value = live.data
                }else if (live is NetResult.Error){
                    errLive.value = live.exception.msg
                }
            }
        )
    }

    fun getBagInfo(bagId:String){
        jobs.add(
            launchUI {
                val live = repository.getBagCashierInfo(bagId)
                if (live is NetResult.SuccessWithMsg){
                    bagInfoLive.value = live.data
                }else if (live is NetResult.Error){
                    errLive.value = live.exception.msg
                }
            }
        )
    }
}
