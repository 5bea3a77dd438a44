/*
 * Runs the repository request in a coroutine started by launchUI and kept in jobs, then publishes
 * the outcome: the error message goes to errorLiveData and the data goes to listLivedata, both
 * observed by the screen.
 */
package com.welvivia.guoshuoapp.ui.freezelist

import androidx.lifecycle.MutableLiveData

import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.CarDefiniteBean
import com.welvivia.guoshuoapp.utils.launchUI

class FreezeListModel(val repository: FreezeListRepository) : BaseViewModel() {
    val listLivedata = MutableLiveData<List<CarDefiniteBean.DataBean>>()
    val errorLiveData = MutableLiveData<String>()

    fun freezeAndThawRecords(pageIdx: Int, checkType: Int) {

        jobs.add(
            launchUI {
                val livedata = repository.freezeAndThawRecords(pageIdx,checkType)
                // Only Error and SuccessWithMsg are handled; any other NetResult kind publishes
                // nothing.
                if (livedata is NetResult.Error) {
                    errorLiveData.value = livedata.exception.msg
                } else if (livedata is NetResult.SuccessWithMsg) {

                    listLivedata.value = livedata.data
                }
            }

        )
    }
}
