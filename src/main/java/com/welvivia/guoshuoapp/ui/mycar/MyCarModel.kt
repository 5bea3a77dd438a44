/*
 * Loads four paged car lists through the repository and publishes each into its own LiveData,
 * while every loader reports failures into one shared error LiveData. Each loader launches a
 * coroutine with launchUI, awaits one repository call, branches on the NetResult subtype, and adds
 * the launched job to jobs from BaseViewModel.
 */
package com.welvivia.guoshuoapp.ui.mycar

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.MyCarListBean
import com.welvivia.guoshuoapp.utils.launchUI

class MyCarModel(val repository: MyCarRepository) : BaseViewModel() {
    //全部车辆
    val allList = MutableLiveData<List<MyCarListBean>>()

    //待中标
    val winingList = MutableLiveData<List<MyCarListBean>>()

    //待维修
    val maineneceList = MutableLiveData<List<MyCarListBean>>()

    //已完成
    val completeList = MutableLiveData<List<MyCarListBean>>()

    /**
     * Shared by all four loaders, so it holds only the most recent error message from whichever
     * request failed last.
     */
    val errData = MutableLiveData<String>()

    fun getCarListData(pageNo:Int) {
        launchUI {
            val livedata = repository.getAllCarList(pageNo)
            // Only SuccessWithMsg and Error are handled, so any other result leaves every LiveData
            // unchanged.
            when (livedata) {
                is NetResult.SuccessWithMsg -> {
                    // The list is replaced, not appended, so loading page 2 overwrites page 1 and
                    // observers must merge pages themselves.
                    allList.value = livedata.data
                }
                is NetResult.Error -> errData.value = livedata.exception.msg
            }
        }.also { jobs.add(it) }
    }

    fun getWiningList(pageNo:Int){
        launchUI {
            val livedata =repository.getWinning(pageNo)
            when(livedata){
                is NetResult.SuccessWithMsg->winingList.value=livedata.data
                is NetResult.Error -> errData.value = livedata.exception.msg
            }
        }.also { jobs.add(it) }
    }
    fun getMaintenceList(pageNo:Int){
        launchUI {
            val livedata =repository.getMaintenceCarList(pageNo)
            when(livedata){
                is NetResult.SuccessWithMsg->maineneceList.value=livedata.data
                is NetResult.Error -> errData.value = livedata.exception.msg
            }
        }.also { jobs.add(it) }
    }
    fun getCompletedList(pageNo:Int){
        launchUI {
            val livedata =repository.getCompletedList(pageNo)
            when(livedata){
                is NetResult.SuccessWithMsg->completeList.value=livedata.data
                is NetResult.Error -> errData.value = livedata.exception.msg
            }
        }.also { jobs.add(it) }
    }
}
