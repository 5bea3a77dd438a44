/*
 * View model that loads a page of bill records, or one bill's detail, through BillRepository on
 * coroutines started by launchUI and kept in jobs. Each loader posts a successful result to its
 * own LiveData and an error's message to errorLiveData, which both loaders share. Loading results
 * change nothing.
 */
package com.welvivia.guoshuoapp.ui.mybill

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.BillBean
import com.welvivia.guoshuoapp.model.bean.BillDetailBean
import com.welvivia.guoshuoapp.utils.launchUI

class BillModel(val repository: BillRepository) : BaseViewModel() {
    /**
     * Set only by getMybillDetail, and may hold null since the data type is nullable.
     */
    val detailLiveData = MutableLiveData<BillDetailBean.DataBean?>()

    val billLiveData = MutableLiveData<List<BillBean.DataBean>>()
    /**
     * Shared by both loaders, so an observer cannot tell from the value alone which request
     * failed.
     */
    val errorLiveData = MutableLiveData<String>()

    fun myBillRecordsNew(pageIdx:Int,checkType: Int) {
        // The launched job goes into jobs, which BaseViewModel holds.
        jobs.add(
            launchUI {
                when (val result = repository.myBillRecordsNew(pageIdx,checkType)) {
                    is NetResult.SuccessWithMsg -> {
                        // Replaces the whole list with this page rather than appending, so paging
                        // callers must merge pages themselves.
                        billLiveData.value = result.data
                    }
                    is NetResult.Error -> {
                        errorLiveData.value = result.exception.msg
                    }
                    is NetResult.Loading<*> -> {}
                }
            }
        )
    }

    fun getMybillDetail(billId:Int){
        jobs.add(
            launchUI {
                when (val result = repository.getBillDetailById(billId)) {
                    is NetResult.SuccessWithMsg -> {
                        detailLiveData.value = result.data
                    }
                    is NetResult.Error -> {
                        errorLiveData.value = result.exception.msg
                    }
                    is NetResult.Loading<*> -> {}
                }
            }
        )
    }

}
