/*
 * Loads fine data for the paycontract screens through the repository. Each public method starts a
 * coroutine with launchUI and adds it to the jobs collection from BaseViewModel. On success it
 * puts the data in its own LiveData. On error it puts the message in the shared errLive, and any
 * other result kind changes nothing.
 */
package com.welvivia.guoshuoapp.ui.paycontract

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.FineDetailBean
import com.welvivia.guoshuoapp.model.bean.FineRecordBean
import com.welvivia.guoshuoapp.model.bean.UnPaidFineBean
import com.welvivia.guoshuoapp.utils.launchUI

class BreakContratModel(val repository:BreakContratRepository) : BaseViewModel() {
    /**
     * One error channel for all three requests, so an observer can't tell which call failed.
     */
    val errLive = MutableLiveData<String>()
    val fineRecord = MutableLiveData<List<FineRecordBean>>()
    val recordDetail = MutableLiveData<FineDetailBean>()
    val unPaid = MutableLiveData<UnPaidFineBean>()

    /**
     * pageIdex goes to the repository unchanged as the page to fetch.
     */
    fun getFineRecordList(pageIdex: Int){
        jobs.add(launchUI {
            val result = repository.getRecordList(pageIdex)
            // Only SuccessWithMsg updates fineRecord.
            if (result is NetResult.SuccessWithMsg) {
                fineRecord.value = result.data
            } else if (result is NetResult.Error) {
                errLive.value = result.exception.msg
            }
        })
    }

    fun getRecordDetail(recordId: String){
        jobs.add(launchUI {
            val result = repository.getRecordDetail(recordId)
            if (result is NetResult.SuccessWithMsg) {
                recordDetail.value = result.data
            } else if (result is NetResult.Error) {
                errLive.value = result.exception.msg
            }
        })
    }

    /**
     * The activity calls this at start and again after a successful payment.
     */
    fun getunPaidFine() {
        jobs.add(launchUI {
            val result = repository.getFineUnPaidDetail()
            if (result is NetResult.SuccessWithMsg) {
                unPaid.value = result.data
            } else if (result is NetResult.Error) {
                errLive.value = result.exception.msg
            }
        })
    }
}
