/*
 * Holds the contract bail fetch for InvestActivity. getContractBail runs the repository call in a
 * UI coroutine tracked in jobs, then posts the bean to ballLIveData or the error text to
 * errorLiveData.
 */
package com.welvivia.guoshuoapp.ui.rechange

import androidx.lifecycle.MutableLiveData

import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.api.ExtsBean
import com.welvivia.guoshuoapp.model.bean.InvestBean
import com.welvivia.guoshuoapp.utils.launchUI

class InvestMoadel(private val repository: InvestRepository) : BaseViewModel() {

    val ballLIveData = MutableLiveData<InvestBean>()
    val errorLiveData = MutableLiveData<String>()

    fun getContractBail() {

        jobs += launchUI {

            // Only Error and SuccessWithMsg are matched; any other NetResult sets neither
            // LiveData.
            when (val respone = repository.getContractBail()) {

                is NetResult.Error -> {

                    // The activity shows this text in a toast.
                    errorLiveData.value = respone.exception.msg
                }

                is NetResult.SuccessWithMsg -> {


                    ballLIveData.value = respone.data


                }

            }
        }

    }

    val exisData = MutableLiveData<ExtsBean>()

}
