/*
 * Holds the LiveData that the cancellation screens observe and runs three repository calls on
 * coroutines started with launchUI, adding each job to jobs. Each call matches the NetResult and
 * posts to one field. Cancellation goes to oklive or causelive, SMS sending goes to downData and
 * code checks go to authData. Errors from the last two share errorData.
 */
package com.welvivia.guoshuoapp.ui.accountcancle

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.utils.launchUI

class AccountCancleModel(val repository: AccountCancleRepository): BaseViewModel() {

    val errorData = MutableLiveData<String?>()
    val oklive = MutableLiveData<Any?>()
    val causelive = MutableLiveData<List<String>?>()

    val authData = MutableLiveData<Any?>()
    val downData = MutableLiveData<Any?>()

    fun cancleAccount(){
        jobs += launchUI {
            // Only SuccessWithMsg and ErrorWithData are matched, so other result kinds post
            // nothing.
            when (val result = repository.cancleAccount()){
                is NetResult.SuccessWithMsg -> {
                    oklive.value = result.data
                }
                is NetResult.ErrorWithData -> {
                    causelive.value = result.data
                }
            }
        }
    }

    fun sendSms(){
        jobs += launchUI {
            when(val result = repository.sendSms()){
                is NetResult.SuccessWithMsg ->{
                    downData.value = result.data
                }
                is NetResult.Error -> {
                    errorData.value = result.exception.msg
                }
            }
        }
    }

    fun authCode(code:String){
        jobs += launchUI {
            when(val result = repository.authCode(code)){
                is NetResult.SuccessWithMsg -> {
                    // This posts the server message, not the data payload.
                    authData.value = result.msg
                }
                is NetResult.Error -> {
                    errorData.value = result.exception.msg
                }
            }
        }
    }
}
