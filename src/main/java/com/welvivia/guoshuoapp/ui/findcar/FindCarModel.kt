/*
 * Backs the find-car screens as a ViewModel. Each public method starts a coroutine with launchUI
 * and adds its Job to the inherited jobs collection. The coroutine makes one repository call and,
 * on NetResult.SuccessWithMsg, writes the data into that method's own LiveData. On NetResult.Error
 * it writes the exception message into the shared errorData, so an errorData observer cannot tell
 * which request failed. Any other NetResult variant falls through the when and posts nothing.
 * Calls can overlap, and each LiveData takes whichever result finishes last.
 */
package com.welvivia.guoshuoapp.ui.findcar

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.AllTypes
import com.welvivia.guoshuoapp.model.bean.BranchBean
import com.welvivia.guoshuoapp.model.bean.ListBean
import com.welvivia.guoshuoapp.model.bean.RecordsBean
import com.welvivia.guoshuoapp.model.bean.RegionBean
import com.welvivia.guoshuoapp.utils.launchUI

class FindCarModel(val repository: FindCarRepositoty):BaseViewModel() {
    /**
     * Replaced with each page as it arrives, so any merging of pages is left to the observer.
     */
    val listData = MutableLiveData<ListBean<RecordsBean>>()
    /**
     * Holds the list position passed to deleCarById, not the deleted id, so the observer can drop
     * that row directly.
     */
    val deleData = MutableLiveData<Int>()
    val addressData = MutableLiveData<List<RegionBean>>()
    val addresschildData = MutableLiveData<List<RegionBean>>()
    /**
     * Success data is posted unchanged, keyed by the String keys the repository returns.
     */
    val branchData = MutableLiveData<Map<String,List<BranchBean>>>()
    val searcData = MutableLiveData<List<BranchBean>>()
    val childData = MutableLiveData<List<BranchBean>>()
    val seleData = MutableLiveData<AllTypes>()
    /**
     * Typed Any because addWantFindCar posts whatever data the repository returns.
     */
    val findData = MutableLiveData<Any>()
    val errorData = MutableLiveData<String>()

    /**
     * pageIndex goes to the repository unchanged, with no bounds check here.
     */
    fun findCarList(pageIndex: Int){
        jobs.add(launchUI {
            when (val result = repository.getFindCarList(pageIndex)) {
                is NetResult.SuccessWithMsg -> {
                    listData.value = result.data
                }
                is NetResult.Error -> {
                    errorData.value = result.exception.msg
                }
            }
        })
    }

    /**
     * Only id is sent to the server; position is echoed into deleData on success, e.g.
     * deleCarById(42, 3) posts 3.
     */
    fun deleCarById(id:Int,position: Int){
        jobs.add(launchUI {
            when (val result = repository.deleCarById(id)) {
                is NetResult.SuccessWithMsg -> {
                    deleData.value = position
                }
                is NetResult.Error -> {
                    errorData.value = result.exception.msg
                }
            }
        })
    }

    /**
     * Results go to addresschildData, kept separate from addressData so two address levels can be
     * observed at once.
     */
    fun loadAddressById(id:String){
        jobs.add(launchUI {
            when (val result = repository.getLoadAddressById(id)) {
                is NetResult.SuccessWithMsg -> {
                    addresschildData.value = result.data
                }
                is NetResult.Error -> {
                    errorData.value = result.exception.msg
                }
            }
        })
    }

    /**
     * Sends the same request as loadAddressById with the fixed id "0", but posts the result to
     * addressData instead.
     */
    fun loadAddress(){
        jobs.add(launchUI {
            when (val result = repository.getLoadAddressById("0")) {
                is NetResult.SuccessWithMsg -> {
                    addressData.value = result.data
                }
                is NetResult.Error -> {
                    errorData.value = result.exception.msg
                }
            }
        })
    }

    /**
     * The text is forwarded as keywords without trimming or checking for empty input.
     */
    fun getCarBranchbySearch(keyboard:String){
        jobs.add(launchUI {
            when (val result = repository.getCarBranchByKeywords(keyboard)) {
                is NetResult.SuccessWithMsg -> {
                    searcData.value = result.data
                }
                is NetResult.Error -> {
                    errorData.value = result.exception.msg
                }
            }
        })
    }

    fun getAllCarBranch(){
        jobs.add(launchUI {
            when (val result = repository.getCarBranch()) {
                is NetResult.SuccessWithMsg -> {
                    branchData.value = result.data

                }
                is NetResult.Error -> {
                    errorData.value = result.exception.msg
                }
            }
        })
    }

    fun getCarBranchbyId(id:String){
        jobs.add(launchUI {
            when (val result = repository.getCarBranchByid(id)) {
                is NetResult.SuccessWithMsg -> {
                    childData.value = result.data
                }
                is NetResult.Error -> {
                    errorData.value = result.exception.msg
                }
            }
        })
    }

    /**
     * Posts the returned AllTypes into seleData.
     */
    fun getFeedBackSelect(){
        jobs.add(launchUI {
            when (val result = repository.getFeedBackSelect()) {
                is NetResult.SuccessWithMsg -> {
                    seleData.value = result.data
                }
                is NetResult.Error -> {
                    errorData.value = result.exception.msg
                }
            }
        })
    }

    /**
     * The map, including any null values, goes to the repository as is.
     */
    fun addWantFindCar(params:Map<String,Any?>){
        jobs.add(launchUI {
            when (val result = repository.addWantFindCar(params)) {
                is NetResult.SuccessWithMsg -> {
                    findData.value = result.data
                }
                is NetResult.Error -> {
                    errorData.value = result.exception.msg
                }
            }
        })
    }
}
