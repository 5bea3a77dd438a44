/*
 * Sends four payment-related requests through the repository and publishes each outcome to
 * LiveData for the screen to observe. Each method starts a coroutine with launchUI and adds it to
 * jobs. Each call has its own success LiveData, but all four share errorData for failures. The
 * contract payment reads a PayResultBean's ok flag; the other three calls branch on NetResult.
 */
package com.welvivia.guoshuoapp.ui.payfixemargin

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.FixeMarginBean
import com.welvivia.guoshuoapp.model.bean.PayResultBean
import com.welvivia.guoshuoapp.utils.launchUI
import okhttp3.MultipartBody

class PayFixeMargnModel constructor(val repository: PayFixeMargnRepository) :
    BaseViewModel() {
    /**
     * Shared failure channel: it receives either a server exception message or a fixed
     * payment-error text.
     */
    val errorData = MutableLiveData<String>()
    val paySuccess = MutableLiveData<PayResultBean>()
    val rfInfoData = MutableLiveData<FixeMarginBean>()
    val balanceSuccess = MutableLiveData<Any>()
    val successLive = MutableLiveData<String>()

    /**
     * The repository result is tested by type, not as a NetResult, so any other object counts as a
     * failure.
     */
    fun payFixeMargn(map: MutableMap<String, Any>) {
        jobs += launchUI {
            var livedata = repository.payContract(map)
            if (livedata is PayResultBean) {
                // Success needs ok to be exactly the string "1"; any other value posts the error
                // text.
                if ("1" == (livedata as PayResultBean).ok) {
                    paySuccess.value = livedata
                } else {
                    errorData.value = "支付错误请重试"
                }
            } else {
                errorData.value = "支付错误请重试"
            }

        }
    }

    fun getRechangeFreezInfo(params: MutableMap<String, Any>) {
        jobs += launchUI {
            var livedata = repository.rfInfoData(params)
            // Only SuccessWithMsg and Error are handled; any other result leaves both LiveData
            // unchanged.
            when (livedata) {
                is NetResult.SuccessWithMsg -> {
                    rfInfoData.value = livedata.data
                }
                is NetResult.Error -> {
                    errorData.value = livedata.exception.msg
                }
            }
        }
    }

    fun payByBalance(map: MutableMap<String, Any>) {
        jobs += launchUI {
            var livedata = repository.payByBalance(map)
            when (livedata) {
                is NetResult.SuccessWithMsg -> {
                    balanceSuccess.value = livedata.data
                }
                is NetResult.Error -> {
                    errorData.value = livedata.exception.msg
                }
            }
        }
    }

    /**
     * Uploads multipart parts; on success the server message is posted, not the response data.
     */
    fun addPosPay( list: MutableList<MultipartBody.Part>) {

        jobs += launchUI {
            var livedata = repository.addFreezePay(list)
            when (livedata) {
                is NetResult.SuccessWithMsg -> {
                    successLive.value = livedata.msg
                }
                is NetResult.Error -> {
                    errorData.value = livedata.exception.msg
                }
            }
        }
    }


}
