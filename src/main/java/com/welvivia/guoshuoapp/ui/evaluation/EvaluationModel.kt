/*
 * Loads and saves a vehicle's evaluation grade, and publishes each result through LiveData for the
 * screen to observe. Each method starts a coroutine with launchUI, adds it to jobs, and awaits a
 * repository call. It then sends success data or the error message to the matching LiveData.
 */
package com.welvivia.guoshuoapp.ui.evaluation

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.EvaluationInfoBean
import com.welvivia.guoshuoapp.utils.launchUI

class EvaluationModel (val repositiory: EvaluationRepositiory) : BaseViewModel() {
    val evaluation = MutableLiveData<EvaluationInfoBean>()
    /**
     * Typed Any because the save response's data is passed on as-is; observers react to it being
     * set.
     */
    val saveSuc = MutableLiveData<Any>()
    /**
     * Shared by both requests, so its value alone does not tell which call failed.
     */
    val errLive = MutableLiveData<String>()
    fun getEvaluationInfo(vechicleId: String) {
        jobs.add(
            launchUI {
                // Any NetResult other than SuccessWithMsg or Error falls through this when and
                // updates no LiveData.
                when (val income = repositiory.getEvaluationInfo (vechicleId)) {
                    is NetResult.SuccessWithMsg -> {
                        evaluation.value = income.data
                    }
                    is NetResult.Error -> {
                        errLive.value = income.exception.msg
                    }
                }
            }
        )
    }
    /**
     * Sends the grade and its content for saving; success goes to saveSuc, not evaluation.
     */
    fun getEvaluationInfove(chicleId: String,tranGrade: String,tranGradeCon: String) {
        jobs.add(
            launchUI {
                when (val income = repositiory.saveTranGrade (chicleId,tranGrade,tranGradeCon)) {
                    is NetResult.SuccessWithMsg -> {
                        saveSuc.value = income.data
                    }
                    is NetResult.Error -> {
                        errLive.value = income.exception.msg
                    }
                }
            }
        )
    }
}
