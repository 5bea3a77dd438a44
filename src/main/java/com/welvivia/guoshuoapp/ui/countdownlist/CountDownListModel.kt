/*
 * Loads the countdown bid list through the repository and publishes the outcome on LiveData for
 * the screen to observe.
 */
package com.welvivia.guoshuoapp.ui.countdownlist

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.api.ExtsBean
import com.welvivia.guoshuoapp.model.bean.CarInfoList
import com.welvivia.guoshuoapp.utils.launchUI

class CountDownListModel (
    val repository: CountDownListRepository
) : BaseViewModel() {

    val errLive: MutableLiveData<String> = MutableLiveData()
    val listLive: MutableLiveData<CarInfoList?> = MutableLiveData()
    val extsLive: MutableLiveData<ExtsBean?> = MutableLiveData()

    fun getcoundownList( params: Map<String, @JvmSuppressWildcards Any?>) {
        // The launched job is added to jobs, inherited from BaseViewModel.
        jobs.add(launchUI {
            val carList = repository.getCoundownList(params)
            // Only SuccessWithMsg and Error are handled; any other NetResult leaves all three
            // LiveData unchanged, and a success sets listLive and extsLive from the same response.
            if (carList is NetResult.SuccessWithMsg) {
                listLive.value = carList.data
                extsLive.value = carList.exts
            } else if (carList is NetResult.Error){
                errLive.value =  carList.exception.msg
            }
        })
    }
}
