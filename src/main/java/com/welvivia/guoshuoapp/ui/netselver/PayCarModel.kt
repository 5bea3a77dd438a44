/*
 * Fetches bank accounts for a vehicle and submits a car payment through PayCarRepository. Each
 * call runs in a coroutine started by launchUI, and its NetResult is sent to LiveData. Successes
 * go to accountList or paySuccess, and failures from either call go to the shared errorLive. Every
 * launched job is kept in the inherited jobs collection.
 */
package com.welvivia.guoshuoapp.ui.netselver

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.BankAccountBean
import com.welvivia.guoshuoapp.utils.launchUI
import java.io.File

class PayCarModel(val repository: PayCarRepository) :BaseViewModel(){

    public val accountList = MutableLiveData<List<BankAccountBean>>()
    /**
     * Holds the server message from a successful payment, not its payload, so observers get only
     * that message.
     */
    public val paySuccess = MutableLiveData<Any>()
    /**
     * Both requests write here, so this value alone does not show which call failed.
     */
    public val errorLive = MutableLiveData<String>()

    fun getListAccounts(vehicleId:Int) {
        val job = launchUI {

            val lData = repository.listAccounts(vehicleId)
            // Only SuccessWithMsg and Error change state; any other NetResult variant leaves all
            // three LiveData fields untouched.
            when (lData) {
                is NetResult.SuccessWithMsg<List<BankAccountBean>> -> {
                    //成功
                    accountList.value = lData.data
                }

                is NetResult.Error -> {
                    //失败
                    errorLive.value = lData.exception.msg
                }
                else -> {

                }
            }


        }
        // The handle is stored only after launchUI returns, so the job is tracked whether or not
        // its request has finished.
        jobs.add(job)
    }

    public fun toPayCarModel(payType:String,
                             fileList: List<File>,
                             amount: String?,
                             totalAmount: String?,
                             accountId:Int?,
                             vehicleId:Int?){
        val job = launchUI {
            val lData = repository.toPayCarmodel(
                payType,
                fileList,amount,totalAmount,accountId,vehicleId
            )
            // The star projection matches a success of any payload type, since only msg is read.
            when (lData) {
                is NetResult.SuccessWithMsg<*> -> {
                    //成功
                    paySuccess.value = lData.msg
                }

                is NetResult.Error -> {
                    //失败
                    errorLive.value = lData.exception.msg
                }
                else -> {

                }
            }
        }
        jobs.add(job)
    }
}
