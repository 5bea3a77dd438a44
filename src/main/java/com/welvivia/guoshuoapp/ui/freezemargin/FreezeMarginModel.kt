/*
 * Loads one page of frozen-margin records through the repository inside a tracked coroutine and
 * publishes the outcome to observers: the page bean on success, the error message on failure.
 */
package com.welvivia.guoshuoapp.ui.freezemargin

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.FreezeMaginBean
import com.welvivia.guoshuoapp.utils.launchUI

class FreezeMarginModel constructor(val repository: FMarginRepository) : BaseViewModel() {

    val freezeLiveData = MutableLiveData<FreezeMaginBean>()
    val errorLive = MutableLiveData<String?>()


    fun getFreezeListData(pageNow: Int) {
        jobs += launchUI {
            val livedata = repository.getFreezeListData(pageNow)
            // Any other result type posts nothing, so neither live value changes.
            if (livedata is NetResult.SuccessWithMsg) {
                freezeLiveData.value = livedata.data
            } else if (livedata is NetResult.Error) {
                errorLive.value = (livedata.exception?.msg)
            }
        }
    }


}
