/*
 * Exposes LiveData outputs for real-name certification and phone binding, with one method per
 * backend request. Each method starts a coroutine through launchUI and awaits the matching
 * repository call. A SuccessWithMsg result posts its data, an Error posts its message, and any
 * other result type posts nothing. Every job is added to the inherited jobs list.
 */
package com.welvivia.guoshuoapp.ui.realcertification

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.CertifiFaceBean
import com.welvivia.guoshuoapp.model.bean.IndentSuccessBean
import com.welvivia.guoshuoapp.utils.launchUI

class CertificationModel constructor(val repository: CertificationRepository) :
    BaseViewModel() {
    /**
     * Shared by all four requests, so this value alone does not tell an observer which call
     * failed.
     */
    val errorData: MutableLiveData<String> = MutableLiveData()
    val smsData: MutableLiveData<Any> = MutableLiveData()
    val bindData: MutableLiveData<Any> = MutableLiveData()
    val indentData: MutableLiveData<IndentSuccessBean> = MutableLiveData()
    val faceData: MutableLiveData<CertifiFaceBean> = MutableLiveData()
    /**
     * Set in place of errorData only when sendSms or bindPhone fails with the code "NOTVERIFIED".
     * The other two methods never set it.
     */
    val errorCode: MutableLiveData<String> = MutableLiveData()

    /**
     * 获取人脸验证签名
     */
    fun getFaceMessage(name: String, card: String, phone: String) {
        // LiveData.value may only be set on the main thread, so these blocks depend on launchUI
        // running there.
        var job = launchUI {
            // The repository takes the card before the name, the reverse of this method's
            // parameter order.
            val livedata = repository.verOldInfoTwo(card, name, phone)
            if (livedata is NetResult.SuccessWithMsg) {
                faceData.value = livedata.data
            } else if (livedata is NetResult.Error) {
                errorData.value = livedata.exception.msg
            }
        }
        jobs.add(job)
    }

    /**
     * Sends the verification order number to the server and posts the returned IndentSuccessBean
     * to indentData. An Error posts its message to errorData instead.
     */
    fun nameVerificationCallback(orderNo: String) {
        var job = launchUI {

            val livedata = repository.nameVerificationCallback(orderNo)
            if (livedata is NetResult.SuccessWithMsg) {
                indentData.value = livedata.data
            } else if (livedata is NetResult.Error) {
                errorData.value = livedata.exception.msg
            }
        }
        jobs.add(job)
    }

//    =============================================绑定手机号

    /**
     * 发送短信接口
     */
    fun sendSms(phone: String, phoneToke: String) {
        var job = launchUI {
            val livedata = repository.sendSms(phone, phoneToke)
            if (livedata is NetResult.SuccessWithMsg) {
                smsData.value = livedata.data
            } else if (livedata is NetResult.Error) {
                // The "NOTVERIFIED" failure is routed to errorCode, so an observer can react to it
                // apart from ordinary failures shown through errorData. bindPhone repeats the same
                // split.
                if (livedata.exception.code == "NOTVERIFIED") {
                    errorCode.value = livedata.exception.code
                } else {
                    errorData.value = livedata.exception.msg
                }
            }
        }
        jobs.add(job)
    }

    /**
     * Passes the three strings to bindPhoneRespone in the same order, and posts the response data
     * to bindData on success.
     */
    fun bindPhone(code: String, inputPhoneNo: String, PhoneToken: String) {
        var job = launchUI {
            val livedata = repository.bindPhoneRespone(code, inputPhoneNo, PhoneToken)
            if (livedata is NetResult.SuccessWithMsg) {
                bindData.value = livedata.data
            } else if (livedata is NetResult.Error) {
                if (livedata.exception.code == "NOTVERIFIED") {
                    errorCode.value = livedata.exception.code
                } else {
                    errorData.value = livedata.exception.msg
                }
            }
        }
        jobs.add(job)
    }
}
