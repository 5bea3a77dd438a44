/*
 * Runs the personal certification network calls through PersonalRepository and posts each outcome
 * to LiveData. Each public method starts a coroutine with launchUI and adds its job to the
 * inherited jobs list. The coroutine then awaits the repository's NetResult and writes either the
 * payload to the matching success LiveData or the exception message to errorData.
 */
package com.welvivia.guoshuoapp.ui.personalcerfiti

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.CANameBean
import com.welvivia.guoshuoapp.model.bean.CertifiFaceBean
import com.welvivia.guoshuoapp.model.bean.PersenCerBaen
import com.welvivia.guoshuoapp.utils.launchUI
import okhttp3.MultipartBody

class PersonalModel(val repository: PersonalRepository) : BaseViewModel() {

    val resultData: MutableLiveData<CANameBean> = MutableLiveData()
    val getInfoData: MutableLiveData<PersenCerBaen> = MutableLiveData()
    /**
     * All three requests share this one error channel, so the posted message alone does not show
     * which call failed.
     */
    val errorData: MutableLiveData<String> = MutableLiveData()
    val faceData: MutableLiveData<CertifiFaceBean> = MutableLiveData()

    fun getCertifyResult() {
        jobs.add(launchUI {
            // Only SuccessWithMsg and Error are matched, so a result of any other kind leaves
            // every LiveData unchanged.
            when (val livedata =
                repository.getCertifyResult()) {
                is NetResult.SuccessWithMsg -> resultData.value = livedata.data
                is NetResult.Error -> errorData.value = livedata.exception.msg
            }
        })
    }

    fun getIdCardMessage(part: MultipartBody.Part) {
        jobs.add(launchUI {
            // This call matches SuccessWithObject rather than SuccessWithMsg because its
            // repository method uses handleResponseWithObject.
            when (val livedata =
                repository.getIdCardMessage(part)) {
                is NetResult.SuccessWithObject -> getInfoData.value = livedata.data
                is NetResult.Error -> errorData.value = livedata.exception.msg
            }
        })
    }

    fun getFaceMessage(
        facePart: MultipartBody.Part,
        backPart: MultipartBody.Part,
        name: String,
        card: String
    ) {
        jobs.add(launchUI {
            when (val livedata =
                repository.getFaceMessage(facePart, backPart, name, card)) {
                is NetResult.SuccessWithMsg -> faceData.value = livedata.data
                is NetResult.Error -> errorData.value = livedata.exception.msg
            }
        })
    }
}
