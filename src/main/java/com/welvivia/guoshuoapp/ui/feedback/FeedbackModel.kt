/*
 * Runs the feedback upload in a coroutine kept in jobs and turns the repository result into
 * LiveData: success data goes to backData and the error message to errorData, which
 * FeedbackActivity observes.
 */
package com.welvivia.guoshuoapp.ui.feedback

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.utils.launchUI
import java.io.File

class FeedbackModel(val repository: FeedbackRepository): BaseViewModel() {
    val errorData = MutableLiveData<String>()
    val backData = MutableLiveData<Any>()
    fun uploadFeedback(content:String,phone:String,picList:List<File>,versionName:String){
        jobs.add(launchUI {
            // Only SuccessWithMsg and Error are handled; any other result posts nothing.
            when (val result =
                repository.uploadFeedback(content,phone,picList,versionName)) {
                is NetResult.SuccessWithMsg -> {
                  backData.value = result.data
                }
                is NetResult.Error -> {
                    errorData.value = result.exception.msg
                }

            }
        })
    }
}
