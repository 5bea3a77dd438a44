/*
 * Runs bank-card requests for the UI. Each public method starts work with launchUI, adds the
 * returned value to jobs, calls one BankRepository method and posts the outcome to LiveData. Each
 * success goes to that operation's own LiveData. An error from any of the four calls goes to the
 * shared errorData. Any other result type posts nothing.
 */
package com.welvivia.guoshuoapp.ui.bankmanager

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.BankListBean
import com.welvivia.guoshuoapp.model.bean.BankMsgBean
import com.welvivia.guoshuoapp.utils.launchUI
import java.io.File

class BankModel(val repository: BankRepository) : BaseViewModel() {
    val listData = MutableLiveData<BankListBean>()
    val msgData = MutableLiveData<BankMsgBean>()
    /**
     * Typed Any because it carries whatever data bindBank's SuccessWithObject result holds.
     */
    val bindData = MutableLiveData<Any>()
    val errorData = MutableLiveData<String>()
    val deleData = MutableLiveData<Int>()

    fun getBankList(pageIdx: Int) {
        jobs.add(launchUI {
            val result = repository.getBankList(pageIdx)
            // Only SuccessWithMsg counts as success here and in deleteAddressById; getBankMessage
            // and bindCard check for SuccessWithObject.
            if (result is NetResult.SuccessWithMsg) {
                listData.value=result.data
            } else if (result is NetResult.Error) {
                errorData.value=result.exception.msg
            }
        })
    }

    /**
     * Only id goes to the repository; position is echoed back through deleData on success.
     */
    fun deleteAddressById(id:Int,position: Int) {
        jobs.add(launchUI {
            var result = repository.deleBank(id)
            if (result is NetResult.SuccessWithMsg) {
                deleData.value=position
            } else if (result is NetResult.Error) {
                errorData.value=result.exception.msg
            }
        })
    }

    fun getBankMessage(file: File) {
        jobs.add(launchUI {
            var result = repository.getBankMsg(file)
            if (result is NetResult.SuccessWithObject) {
                msgData.value=result.data
            } else if (result is NetResult.Error) {
                errorData.value=result.exception.msg
            }
        })
    }

    fun bindCard(num: String, accountInfo: String) {
        jobs.add(launchUI {
            var result = repository.bindBank(num,accountInfo)
            if (result is NetResult.SuccessWithObject) {
                bindData.value=result.data
            } else if (result is NetResult.Error) {
                errorData.value=result.exception.msg
            }
        })
    }


}
