/*
 * Runs a paged search through the repository on a coroutine and posts the outcome to one of two
 * LiveData streams: the result list to searchLive, the error message to errLive. Each launched job
 * is added to the inherited jobs collection.
 */
package com.welvivia.guoshuoapp.module.search

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.SearchHomeBean
import com.welvivia.guoshuoapp.utils.launchUI

class SearchModel (val repository: SearchRepository) : BaseViewModel(){
    val errLive = MutableLiveData<String>()
    val searchLive = MutableLiveData<List<SearchHomeBean>>()

    fun searchResult(content: String, pageIndex:Int){
        jobs.add(
            launchUI {
                // Only SuccessWithMsg and Error are matched here, so any other NetResult case
                // updates neither stream and observers see nothing.
                when(val livedata = repository.searchHomeList(content,pageIndex)){
                    is NetResult.SuccessWithMsg -> searchLive.value = livedata.data
                    is NetResult.Error -> errLive.value = livedata.exception.msg

                }
            }
        )
    }
}
