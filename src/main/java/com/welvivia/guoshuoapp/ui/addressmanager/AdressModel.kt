/*
 * Keeps one LiveData per address operation and fills it from AdressRepository results. A screen
 * calls a request method, the repository call runs inside launchUI, and the outcome goes to the
 * matching LiveData for observers. Failures from every request share errorData. City and area
 * lookups, and loadAddress, use the same repository lookup and differ only in the id passed and
 * the LiveData that receives the list.
 */
package com.welvivia.guoshuoapp.ui.addressmanager

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.AddressListBean
import com.welvivia.guoshuoapp.model.bean.ListBean
import com.welvivia.guoshuoapp.model.bean.RegionBean
import com.welvivia.guoshuoapp.utils.launchUI

/**
 * Every request below follows one pattern. The coroutine is added to jobs, and only
 * SuccessWithMsg and Error are handled. Any other NetResult outcome sets no LiveData, so observers
 * get nothing for it.
 */
class AdressModel(val repository: AdressRepository): BaseViewModel() {

    val listData: MutableLiveData<ListBean<AddressListBean>> = MutableLiveData()
    /**
     * Shared by all seven requests, so an observer gets only the message text, not which call
     * failed, and LiveData keeps just the latest one.
     */
    val errorData: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the list position given to deleteAddressById, not server data, so the screen can
     * remove that row once the delete succeeds.
     */
    val deleData: MutableLiveData<Int> = MutableLiveData()
    /**
     * Holds the position given to setNomal, echoed back on success in the same way as deleData.
     */
    val setnomalData: MutableLiveData<Int> = MutableLiveData()
    val addData: MutableLiveData<Any> = MutableLiveData()
    val areaData: MutableLiveData<List<RegionBean>> = MutableLiveData()
    /**
     * The repository result type allows a null list, so observers of these three region LiveData
     * can receive null.
     */
    val cityData: MutableLiveData<List<RegionBean>> = MutableLiveData()
    val addressData: MutableLiveData<List<RegionBean>> = MutableLiveData()

    fun getAddressList(pageIndex: Int){
        jobs.add(
            launchUI {
                // pageIndex is passed through unchanged and no paging state is kept here, so the
                // caller tracks the page, and listData holds only the last page loaded.
                val livedata: NetResult<ListBean<AddressListBean>> = repository.getAddressList(pageIndex)
                when (livedata) {
                    is NetResult.SuccessWithMsg -> {
                        listData.value = livedata.data
                    }
                    is NetResult.Error -> {
                        errorData.value = livedata.exception.msg
                    }
                    else -> {}
                }
            }
        )
    }

    fun deleteAddressById(id: String, position: Int){
        jobs.add(
            launchUI {
                val livedata: NetResult<Any> = repository.deleteAddressById(id)
                when (livedata) {
                    is NetResult.SuccessWithMsg -> {
                        deleData.value = position
                    }
                    is NetResult.Error -> {
                        errorData.value = livedata.exception.msg
                    }
                    else -> {}
                }
            }
        )
    }

    fun loadCityById(id: String){
        jobs.add(
            launchUI {
                // Same repository call as loadAreaById; only the LiveData that receives the list
                // differs, so the caller chooses where the list goes by which method it calls.
                val livedata: NetResult<List<RegionBean>?> = repository.getLoadAddressById(id)
                when (livedata) {
                    is NetResult.SuccessWithMsg -> {
                        cityData.value = livedata.data
                    }
                    is NetResult.Error -> {
                        errorData.value = livedata.exception.msg
                    }
                    else -> {}
                }
            }
        )
    }

    fun loadAreaById(id: String){
        jobs.add(
            launchUI {
                val livedata: NetResult<List<RegionBean>?> = repository.getLoadAddressById(id)
                when (livedata) {
                    is NetResult.SuccessWithMsg -> {
                        areaData.value = livedata.data
                    }
                    is NetResult.Error -> {
                        errorData.value = livedata.exception.msg
                    }
                    else -> {}
                }
            }
        )
    }

    fun loadAddress(){
        jobs.add(
            launchUI {
                // Uses the same lookup with a fixed id of "0" and sends the result to addressData,
                // kept apart from the city and area lists.
                val livedata: NetResult<List<RegionBean>?> = repository.getLoadAddressById("0")
                when (livedata) {
                    is NetResult.SuccessWithMsg -> {
                        addressData.value = livedata.data
                    }
                    is NetResult.Error -> {
                        errorData.value = livedata.exception.msg
                    }
                    else -> {}
                }
            }
        )
    }

    fun addAddress(map: Map<String, Any>){
        jobs.add(
            launchUI {
                // The map is forwarded as given, and on success whatever data the response carries
                // is published to addData.
                val livedata: NetResult<Any> = repository.getAddress(map)
                when (livedata) {
                    is NetResult.SuccessWithMsg -> {
                        addData.value = livedata.data
                    }
                    is NetResult.Error -> {
                        errorData.value = livedata.exception.msg
                    }
                    else -> {}
                }
            }
        )
    }

    fun setNomal(it: String, positon: Int) {
        jobs.add(
            launchUI {
                // The parameter it is the id sent to the repository, while positon is only echoed
                // into setnomalData on success.
                val livedata: NetResult<Any> = repository.setNomal(it)
                when (livedata) {
                    is NetResult.SuccessWithMsg -> {
                        setnomalData.value = positon
                    }
                    is NetResult.Error -> {
                        errorData.value = livedata.exception.msg
                    }
                    else -> {}
                }
            }
        )
    }
}
