/*
 * Turns repository calls for sending SMS codes and verifying codes and phone numbers into LiveData
 * updates. Each method starts a coroutine through launchUI, adds its job to the inherited jobs
 * list, and maps the repository's NetResult. A SuccessWithMsg result writes its data to a LiveData
 * specific to that method, while an Error writes the exception message to the shared errorData.
 * Three methods send the "NOTVERIFIED" code to errorCode instead, so observers can treat that case
 * apart from other failures.
 */
package com.welvivia.guoshuoapp.ui.alterphone

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.utils.launchUI

class AlterPhoneModel(val repository: AlterPhoneRepository) : BaseViewModel() {
    /**
     * Stores the payload as a string, so a null payload is posted as the text "null" rather than
     * as null.
     */
    val authData = MutableLiveData<String>()
    val authNewPhone = MutableLiveData<Any>()
    val authOldPhone = MutableLiveData<Any>()
    val downData = MutableLiveData<Any>()
    val newPhoneSms = MutableLiveData<Any>()
    /**
     * All five methods write here, so the value alone does not show which call failed.
     */
    val errorData = MutableLiveData<String>()
    val errorCode = MutableLiveData<String>()

    fun sendSms() {
        jobs.add(launchUI {
            // The when has no else branch, so a NetResult that is neither SuccessWithMsg nor Error
            // updates no LiveData.
            when (val result = repository.sendSms()) {
                is NetResult.SuccessWithMsg-> {
                    downData.value = result.data
                }
                is NetResult.Error->{
                    errorData.value = result.exception.msg
                }
            }
        })
    }

    fun sendNewPhoneSms(code: String) {
        jobs.add(launchUI {
            when (val result = repository.sendVerNewPhoneSmsCode(code)) {
                is NetResult.SuccessWithMsg-> {
                    newPhoneSms.value = result.data
                }
                is NetResult.Error->{
                    // Only the exact code "NOTVERIFIED" goes to errorCode. Any other code,
                    // including "notverified", falls through to errorData with its message.
                    if (result.exception.code == "NOTVERIFIED") {
                        errorCode.value = result.exception.code
                    } else {
                        errorData.value = result.exception.msg
                    }
                }
            }
        })
    }

    fun authCode(code: String) {
        jobs.add(launchUI {
            when (val result = repository.authCode(code)) {
                is NetResult.SuccessWithMsg-> {
                    authData.value = "${result.data}"
                }
                is NetResult.Error->{
                    errorData.value = result.exception.msg
                }
            }
        })
    }

    fun authPhoneNumber(phoneNum: String) {
        jobs.add(launchUI {
            when (val result = repository.authPhoneNumber(phoneNum)) {
                is NetResult.SuccessWithMsg-> {
                    authOldPhone.value = result.data
                }
                is NetResult.Error->{
                    if (result.exception.code == "NOTVERIFIED") {
                        errorCode.value = result.exception.code
                    } else {
                        errorData.value = result.exception.msg
                    }
                }
            }
        })
    }

    fun authNewPhoneNo(token: String, code: String, phoneNum: String) {
        jobs.add(launchUI {
            when (val result = repository.authNewPhoneCode(token, code, phoneNum)) {
                is NetResult.SuccessWithMsg-> {
                    // Uses the same string conversion as authCode, so a payload of 42 is posted as
                    // "42" even though authNewPhone is typed Any.
                    authNewPhone.value = "${result.data}"
                }
                is NetResult.Error->{
                    if (result.exception.code == "NOTVERIFIED") {
                        errorCode.value = result.exception.code
                    } else {
                        errorData.value = result.exception.msg
                    }
                }
            }
        })
    }
}
