/*
 * Exposes four withdrawal requests to the screen. Each one launches a coroutine with launchUI,
 * awaits a WithDrawalRepository call and writes the outcome to LiveData, keeping the launched job
 * in jobs. A successful result goes to a field for that request. A NetResult.Error from any of
 * them lands in the shared errorLivedata, so that field alone doesn't tell observers which call
 * failed. Results that are neither SuccessWithMsg nor Error are dropped silently.
 */
package com.welvivia.guoshuoapp.ui.withdrawal

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.WihtDrawInfo
import com.welvivia.guoshuoapp.utils.launchUI

class WithDrawalModel(val repository: WithDrawalRepository) : BaseViewModel() {
    val balanceData = MutableLiveData<String?>()
    val errorLivedata = MutableLiveData<String?>()
    val amountLive = MutableLiveData<WihtDrawInfo>()
    val sendSuccess = MutableLiveData<String>()
    val paySuccess = MutableLiveData<String>()

    fun getBanace() {
        jobs.add(launchUI {
            val livedata = repository.cashoutAmountPage()
            // The balance arrives as the data payload (a String), whereas the code and withdrawal
            // calls below publish only the server message.
            if (livedata is NetResult.SuccessWithMsg) {
                balanceData.value = livedata.data
            } else if (livedata is NetResult.Error) {
                errorLivedata.value = livedata.exception.msg
            }
        })
    }

    fun getwtihDrawalInfo() {
        jobs.add(launchUI {
            val livedata = repository.getWithdrawalInfo()
            if (livedata is NetResult.SuccessWithMsg) {
                amountLive.value = livedata.data
            } else if (livedata is NetResult.Error) {
                errorLivedata.value = livedata.exception.msg
            }
        })
    }

    fun getverCode(){
        jobs.add(launchUI {
            val livedata = repository.getverCode()
            if (livedata is NetResult.SuccessWithMsg) {
                // Only msg is posted; the untyped data payload is discarded, so success is
                // signalled to observers through the message text.
                sendSuccess.value = livedata.msg
            } else if (livedata is NetResult.Error) {
                errorLivedata.value = livedata.exception.msg
            }
        })
    }

    /**
     * The caller's map is forwarded as is; the repository passes it through DecodeMap before
     * sending.
     */
    fun toWithdraw(map: MutableMap<String, Any>){
        jobs.add(launchUI {
            val liveData = repository.toWithDrawal(map)
            if (liveData is NetResult.SuccessWithMsg) {
                paySuccess.value = liveData.msg
            } else if (liveData is NetResult.Error) {
                errorLivedata.value = liveData.exception.msg
            }
        })
    }
}
