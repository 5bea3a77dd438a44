/*
 * Holds screen state for a vehicle's certificate application. Each public method launches a
 * coroutine through launchUI, calls the matching repository request for a vehicle id and publishes
 * the response data to its own LiveData. All four methods write failure messages to the one
 * errLive field, so that value alone does not show which request failed. Each launched job is
 * added to the inherited jobs list.
 */
package com.welvivia.guoshuoapp.ui.applyfordata

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.CerInfoBean
import com.welvivia.guoshuoapp.model.bean.CertApplyListBean
import com.welvivia.guoshuoapp.utils.launchUI

class ApplyDataModel(val repository: ApplyDataRepository) : BaseViewModel() {
    val infoBean = MutableLiveData<CerInfoBean>()
    val applyList = MutableLiveData<List<CertApplyListBean>>()
    /**
     * Any of the four requests writes its exception message here when it gets NetResult.Error.
     */
    val errLive = MutableLiveData<String>()
    val appinfo = MutableLiveData<Any>()
    val certsInfo = MutableLiveData<Any>()

    fun completeCertInfo(vehicleId: String) {
        jobs.add(launchUI {
            val livedata = repository.completeCerInfo(vehicleId)
            // Only SuccessWithMsg and Error are handled, so any other kind of result leaves every
            // LiveData unchanged.
            when (livedata) {
                is NetResult.SuccessWithMsg -> {
                    infoBean.value = livedata.data
                }
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }
    fun completeCertApplyList(vehicleId: String){
        jobs.add(launchUI {
            val livedata = repository.completeCertApplyList(vehicleId)
            when (livedata) {
                is NetResult.SuccessWithMsg -> {
                    applyList.value = livedata.data
                }
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }
    /**
     * cardWay, mentionTime and addrId are passed unchanged to the repository, and the response
     * data goes to appinfo as an untyped value.
     */
    fun applyCertInfo(vehicleId: String,cardWay: String,mentionTime: String,addrId: String){
        jobs.add(launchUI {
            val livedata = repository.applyCertInfo(vehicleId, cardWay, mentionTime, addrId)
            when (livedata) {
                is NetResult.SuccessWithMsg -> {
                    appinfo.value = livedata.data
                }
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }
    /**
     * certsInfo is typed Any, so observers must cast the value they receive.
     */
    fun completeCompCert(vehicleId: String){
        jobs.add(launchUI {
            val livedata = repository.completeCompCert(vehicleId)
            when (livedata) {
                is NetResult.SuccessWithMsg -> {
                    certsInfo.value = livedata.data
                }
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }
}
