/*
 * Holds the home screen's data as one LiveData per section and fills each from a matching
 * HomePageRepository call. Each fetch method starts a coroutine with launchUI and adds its job to
 * the jobs collection inherited from BaseViewModel. It then stores a SuccessWithMsg payload in its
 * own LiveData, or an Error's message in the shared errLive. The fetches do not depend on each
 * other, so they can be called in any order and may finish in any order.
 */
package com.welvivia.guoshuoapp.module.home

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.HomeBannerBean
import com.welvivia.guoshuoapp.model.HomeListBean
import com.welvivia.guoshuoapp.model.HomeTextBannerBean
import com.welvivia.guoshuoapp.model.HomeTodayAuctionBean
import com.welvivia.guoshuoapp.model.bean.CustomList
import com.welvivia.guoshuoapp.model.bean.HomePeriodList
import com.welvivia.guoshuoapp.model.bean.MessageBean
import com.welvivia.guoshuoapp.utils.launchUI

/**
 * The repository is supplied by the caller, and every network request goes through it.
 */
class HomePageModel(val repository: HomePageRepository) : BaseViewModel() {

    val msgData: MutableLiveData<CustomList<MessageBean>> = MutableLiveData<CustomList<MessageBean>>()
    val mBannerData: MutableLiveData<List<HomeBannerBean>> = MutableLiveData<List<HomeBannerBean>>()
    val textBannerData: MutableLiveData<List<HomeTextBannerBean>> = MutableLiveData<List<HomeTextBannerBean>>()
    val todayData: MutableLiveData<HomeTodayAuctionBean> = MutableLiveData<HomeTodayAuctionBean>()
    val homeHotData: MutableLiveData<List<HomeListBean>> = MutableLiveData<List<HomeListBean>>()
    val homeDownData: MutableLiveData<List<HomeListBean>> = MutableLiveData<List<HomeListBean>>()
    val homeRandomData: MutableLiveData<List<HomeListBean>> = MutableLiveData<List<HomeListBean>>()
    val peridoCarData: MutableLiveData<List<HomePeriodList>> = MutableLiveData<List<HomePeriodList>>()
    /**
     * All nine fetch methods share this error channel, so an observer cannot tell which request
     * failed, and a later failure replaces an earlier message.
     */
    val errLive: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Typed as Any, so it stores whatever payload checkLogin's success result carries; an observer
     * can treat any update as a passed check.
     */
    val checkSuc: MutableLiveData<Any> = MutableLiveData<Any>()


    /**
     * pageIdx is passed unchanged to the repository; each call replaces msgData with that page
     * alone and does not merge it with earlier pages.
     */
    fun getSystemMessage(pageIdx: Int) {
        // Adding the job to jobs leaves it available to BaseViewModel.
        jobs.add(launchUI {
            val livedata = repository.getSystemMessage(pageIdx)
            // Only SuccessWithMsg and Error are matched; any other result leaves both the
            // section's LiveData and errLive unchanged. Assigning value directly is the LiveData
            // setValue path, which must run on the main thread.
            when (livedata) {
                is NetResult.SuccessWithMsg -> msgData.value = livedata.data
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }
    fun getBanner() {
        jobs.add(launchUI {
            val livedata = repository.getBanner()
            when (livedata) {
                is NetResult.SuccessWithMsg -> mBannerData.value = livedata.data
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }

    fun getTextBanner() {
        jobs.add(launchUI {
            val livedata = repository.getTextBanner()
            when (livedata) {
                is NetResult.SuccessWithMsg -> textBannerData.value = livedata.data
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }

    fun getTodayAuction() {
        jobs.add(launchUI {
            val livedata = repository.getTodayAuction()
            when (livedata) {
                is NetResult.SuccessWithMsg -> todayData.value = livedata.data
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }

    fun getHomeHotList() {
        jobs.add(launchUI {
            val livedata = repository.getHomeHotList()
            when (livedata) {
                is NetResult.SuccessWithMsg -> homeHotData.value = livedata.data
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }

    /**
     * Follows the same pattern as the other fetches but fills homeDownData, not homeHotData.
     */
    fun getDwonHotList() {
        jobs.add(launchUI {
            val livedata = repository.getDwonHotList()
            when (livedata) {
                is NetResult.SuccessWithMsg -> homeDownData.value = livedata.data
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }

    fun getHomeRandomList() {
        jobs.add(launchUI {
            val livedata = repository.getHomeRandomList()
            when (livedata) {
                is NetResult.SuccessWithMsg -> homeRandomData.value = livedata.data
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }

    /**
     * On success, the result goes to checkSuc; on failure, it shares errLive with the content
     * fetches.
     */
    fun checkLogin() {
        jobs.add(launchUI {
            val livedata = repository.checkLogin()
            when (livedata) {
                is NetResult.SuccessWithMsg -> checkSuc.value = livedata.data
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }

    /**
     * Its result goes to peridoCarData.
     */
    fun getfutureVehicleTop() {
        jobs.add(launchUI {
            val livedata = repository.getfutureVehicleTop()
            when (livedata) {
                is NetResult.SuccessWithMsg -> peridoCarData.value = livedata.data
                is NetResult.Error -> errLive.value = livedata.exception.msg
            }
        })
    }


}
