/*
 * Sends the SMS code request for the bind phone screen. sendSmsCode starts a coroutine through
 * launchUI, stores it in jobs, and calls the repository. The NetResult is then mapped onto exactly
 * one of three LiveData streams, or none, which the activity observes.
 */
package com.welvivia.guoshuoapp.ui.bindphone

import androidx.lifecycle.MutableLiveData

import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.CustDownBean
import com.welvivia.guoshuoapp.utils.launchUI

class BindPhoneModel(val repository: BindPhoneRepository) : BaseViewModel() {
    val errorLivedata = MutableLiveData<String>()
    val codeData = MutableLiveData<String>()
    val downData = MutableLiveData<CustDownBean?>()
    fun sendSmsCode(phoneNumber: String, sessionId: String,sig: String,token: String) {
        jobs.add(
            launchUI {
                val smsData = repository.sendMsmForCode(phoneNumber, sessionId, sig, token)

                // A SuccessWithMsg with code "COMM" or "" posts the data to downData. Any other
                // success code goes to codeData.
                if (smsData is NetResult.SuccessWithMsg) {
                    if (smsData.code.equals("COMM") || smsData.code.equals("")) {
                        downData.value = smsData.data
                    } else {
                        codeData.value = smsData?.code
                    }
                } else if (smsData is NetResult.Error) {
                    // Only USERNOTEXIST, NEEDBINDPHONENUMBER and CODENOLOGIN errors are forwarded
                    // as codes. Every other error posts its message to errorLivedata, and
                    // NetResult kinds not matched here post nothing.
                    if (smsData.exception.code.equals("USERNOTEXIST")) {
                        codeData.value = smsData.exception.code
                    } else if ("NEEDBINDPHONENUMBER" == smsData.exception.code) {
                        codeData.value = smsData.exception.code
                    } else if ("CODENOLOGIN".equals(smsData.exception.code)) {
                        codeData.value = smsData.exception.code
                    } else {
                        errorLivedata.value = smsData.exception.msg

                    }
                }
            }
        )
    }

}
