/*
 * Runs two independent repository requests in coroutines added to jobs and posts their results to
 * separate live values, while both requests report failures to the same errData.
 */
package com.welvivia.guoshuoapp.ui.guidelidentification

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.CompanyInfoBean
import com.welvivia.guoshuoapp.utils.launchUI

class GuideIdentModel constructor(val repository: GuideIdentRepository) : BaseViewModel() {

    val errData = MutableLiveData<String>()
    val verData = MutableLiveData<String>()
    val infoBean = MutableLiveData<CompanyInfoBean>()

    fun getUserVerData() {
        jobs += launchUI {
            val livedata = repository.getUsrverData()
            if (livedata is NetResult.SuccessWithMsg) {
                // The payload is untyped here, so it is turned into text with toString before
                // being posted to verData.
                verData.value = livedata.data.toString()
            } else if (livedata is NetResult.Error) {
                // If the exception or its message is null, null is posted.
                errData.value = livedata.exception?.msg
            }
        }
    }

    fun companyVerificationRecord() {
        jobs += launchUI {
            val livedata = repository.companyVerificationRecord()
            if (livedata is NetResult.SuccessWithMsg) {
                infoBean.value = livedata.data
            } else if (livedata is NetResult.Error) {
                errData.value = livedata.exception?.msg
            }
        }
    }
}
