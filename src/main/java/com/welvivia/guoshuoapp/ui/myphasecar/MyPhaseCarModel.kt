/*
 * Fetches one page of followed period cars through the repository in a coroutine. It posts the
 * list to periodCarFollow, or the error message to errData, for the activity to observe.
 */
package com.welvivia.guoshuoapp.ui.myphasecar

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.FollowPeriod
import com.welvivia.guoshuoapp.utils.launchUI

class MyPhaseCarModel(val repository: MyPhaseCarRepository) : BaseViewModel() {
    /**
     * Holds only the latest page; the activity decides whether to replace or append it.
     */
    val periodCarFollow = MutableLiveData<List<FollowPeriod>>()
    val errData = MutableLiveData<String>()
    /**
     * Only SuccessWithMsg and Error are handled; any other result sets neither LiveData. Each job
     * is added to jobs.
     */
    fun getMyFutureList(page: Int) {
        jobs.add(launchUI {
            when (val ret = repository.getMyFutureList(page)) {
                is NetResult.SuccessWithMsg -> {
                    periodCarFollow.value = ret.data
                }
                is NetResult.Error -> {
                    errData.value = ret.exception.msg
                }
            }
        })
    }
}
