/*
 * Runs subscription requests through the repository and publishes their outcomes as LiveData for
 * observers. Each request method launches a coroutine with launchUI, keeps its job in the
 * inherited jobs list, awaits one repository call, then routes a SuccessWithMsg result to its own
 * LiveData and an Error result to errLive.
 */
package com.welvivia.guoshuoapp.ui.subscription

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.SubcribeBean
import com.welvivia.guoshuoapp.model.bean.SubscribeBranch
import com.welvivia.guoshuoapp.utils.launchUI

class SubscriptionModel(val repository: SubscriptionRepository): BaseViewModel() {


    /**
     * 错误信息
     *
     */
    val errLive = MutableLiveData<String>()

    /**
     * 添加追息成功
     *
     */
    val addSuc = MutableLiveData<Any>()

    /**
     * 删除追息成功
     *
     */
    val delSuc  = MutableLiveData<String>()

    /**
     * 我的追息列表
     *
     */
    val mySubLive = MutableLiveData<SubcribeBean>()

    /**
     * 追息分院列表 list
     *
     */
    val subBranchLive = MutableLiveData<SubscribeBranch>()



    /**
     * 添加追息
     *
     */
    fun addMySubstrciption(ids:String){
        // Storing the returned job in jobs lets the base class track this request alongside the
        // others.
        jobs.add(launchUI {
            val livedata = repository.addMySubscription(ids)
            if(livedata is NetResult.SuccessWithMsg){
                // Only the data payload is published here; the success message is dropped.
                addSuc.value = livedata.data

            }else if(livedata is NetResult.Error){
                // errLive is shared by all four requests, so observers cannot tell which call
                // failed.
                errLive.value = livedata.exception.msg
            }
        })
    }

    /**
     * 删除追息
     *
     */
    fun delMySubstrciption(ids:String){
        jobs.add(launchUI {
            val livedata = repository.deleMySubscription(ids)
            if(livedata is NetResult.SuccessWithMsg){
                // For deletes, observers receive the server message rather than any data payload.
                delSuc.value = livedata.msg

            }else if(livedata is NetResult.Error){
                errLive.value = livedata.exception.msg
            }
        })
    }

    /**
     * 获取我的追封列表
     *
     */
    fun getMySubstrciptionList(){
        jobs.add(launchUI {
            val livedata = repository.getMySubscription()
            if(livedata is NetResult.SuccessWithMsg){
                mySubLive.value = livedata.data

            }else if(livedata is NetResult.Error){
                errLive.value = livedata.exception.msg
            }
        })
    }

    /**
     * 获取追息分院列表
     *
     */
    fun getSubstrciptionBranch(){
        jobs.add(launchUI {
            val livedata = repository.getSubscriptionBranch()
            // A result that is neither SuccessWithMsg nor Error leaves every LiveData unchanged.
            if(livedata is NetResult.SuccessWithMsg){
                subBranchLive.value = livedata.data
            }else if(livedata is NetResult.Error){
                errLive.value = livedata.exception.msg
            }
        })
    }

}
