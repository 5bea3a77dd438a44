/*
 * Backs the phase-car detail screen with five network requests. Each one starts through launchUI,
 * awaits a single repository call and unpacks its NetResult with a when. Only SuccessWithMsg and
 * Error are handled, so any other result leaves every LiveData unchanged. Observers read the
 * results from the fields below. signUpVehicleReport is the only method that reshapes its payload
 * before posting it.
 */
package com.welvivia.guoshuoapp.ui.phasecar

import androidx.lifecycle.MutableLiveData

import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.BaseInfoCarBean
import com.welvivia.guoshuoapp.model.bean.HasDetectionBean
import com.welvivia.guoshuoapp.model.bean.OfferSucBean
import com.welvivia.guoshuoapp.model.bean.PhaseCarBean
import com.welvivia.guoshuoapp.utils.launchUI

import org.json.JSONObject

/**
 * Each request posts success data to its own LiveData and every error message to the shared
 * errLive. Jobs are registered through jobs.
 */
class PhaseCarDetailModel(val repository: PhaseCarDetailRepository) : BaseViewModel() {

    /**
     * All five requests share this field, so its value alone does not tell an observer which call
     * failed.
     */
    val errLive = MutableLiveData<String>()
    val carInfLive = MutableLiveData<PhaseCarBean>()
    val carDetailLive = MutableLiveData<BaseInfoCarBean>()
    val checkDete = MutableLiveData<HasDetectionBean>()
    /**
     * Holds "1" when the sign-up response reports isSign equal to 1; otherwise it holds the
     * response's message.
     */
    val signLook = MutableLiveData<String>()
    val buyLive = MutableLiveData<Boolean>()
    val offerLive = MutableLiveData<OfferSucBean>()


    fun getPhaseCarDetail(vehicleId: String) {
        val job = launchUI {
            val livedata = repository.phaseCarDetail(vehicleId)
            when (livedata) {
                is NetResult.SuccessWithMsg -> carInfLive.value = livedata.data
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        }
        jobs.add(job)
    }

    fun getPhaseCarInfo(vehicleId: String) {

        val job = launchUI {
            val livedata = repository.phaseBaseInfo(vehicleId)
            when (livedata) {
                is NetResult.SuccessWithMsg -> carDetailLive.value = livedata.data
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        }
        jobs.add(job)

    }

    fun checkVehicleReport(vehicleId: String) {

        val job = launchUI {
            val livedata = repository.checkVehicleReport(vehicleId)
            when (livedata) {
                is NetResult.SuccessWithMsg -> checkDete.value = livedata.data
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        }
        jobs.add(job)

    }

    fun signUpVehicleReport(vehicleId: String) {

        val job = launchUI {
            val livedata = repository.signUpVehicleReport(vehicleId)
            when (livedata) {
                is NetResult.SuccessWithMsg -> {
                    try {
                        // The data is turned back into text and parsed as JSON. A payload like
                        // {"isSign":1} yields 1, while a missing or non-numeric isSign throws and
                        // lands in the catch.
                        val isSign = JSONObject(livedata.data.toString()).getInt("isSign")
                        if (isSign == 1) {
                            signLook.value = "1"
                        } else {
                            signLook.value = livedata.msg
                        }
                    } catch (e: Exception) {
                        // If parsing fails for any reason, the server message is posted instead,
                        // so observers of signLook still receive a value.
                        signLook.value = livedata.msg
                    }
                }
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        }
        jobs.add(job)
    }

    fun getOfferPhaseCar(vehicleId: String, optType: String, offerPrice: String) {

        val job = launchUI {
            val livedata = repository.offerPhaseCar(vehicleId, optType, offerPrice)
            when (livedata) {
                is NetResult.SuccessWithMsg -> {
                    // The offer result is posted unchanged; optType and offerPrice only shape the
                    // request.
                    offerLive.value = livedata.data
                }
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        }
        jobs.add(job)
    }


}
