/*
 * Loads certification results for CertifyResultActivity. Each request method launches a coroutine,
 * kept in jobs, that calls the repository and posts a SuccessWithMsg payload to its own LiveData,
 * or an Error message to the shared errorData. Any other NetResult variant is ignored, so nothing
 * is posted for it.
 */
package com.welvivia.guoshuoapp.ui.cerfityresult

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.CANameBean
import com.welvivia.guoshuoapp.model.bean.CompanyInfoBean
import com.welvivia.guoshuoapp.utils.launchUI

class CertifyResultModel(val repository: CertifyResultRepository) : BaseViewModel() {
    val resultData = MutableLiveData<CANameBean>()
    val resultCompany = MutableLiveData<CompanyInfoBean>()
    /**
     * Both requests post here, so an observer cannot tell which request failed.
     */
    val errorData = MutableLiveData<String>()
    fun getCertifyResult() {
        jobs.add(launchUI {
            when (val res = repository.getCertifyResult()) {
                is NetResult.SuccessWithMsg -> {
                    // The value is assigned directly, which LiveData only allows on the main
                    // thread, so this block must run there.
                    resultData.value =  res.data
                }
                is NetResult.Error -> {
                    errorData.value = res.exception.msg
                }
            }

        })
    }

    fun getCompanyResult() {
        jobs.add(launchUI {
            when (val res = repository.getCompanyResult()) {
                is NetResult.SuccessWithMsg -> {
                    resultCompany.value = res.data
                }
                is NetResult.Error -> {
                    errorData.value = res.exception.msg
                }
            }

        })
    }
}
