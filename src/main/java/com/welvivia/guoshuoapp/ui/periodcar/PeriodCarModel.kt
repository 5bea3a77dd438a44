/*
 * Loads period-car lists, banners and report lists through the repository, each inside a launchUI
 * coroutine that is added to jobs. Success results are written to the matching LiveData, and Error
 * results put their message on the shared error LiveData. The exception is getPeriodCarExt, which
 * reports only through its callback. Result types other than SuccessWithMsg and Error are ignored.
 */
package com.welvivia.guoshuoapp.ui.periodcar

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.HomeBannerBean
import com.welvivia.guoshuoapp.model.api.ExtsBean
import com.welvivia.guoshuoapp.model.bean.HomePeriodList
import com.welvivia.guoshuoapp.model.bean.PeriodReport
import com.welvivia.guoshuoapp.utils.launchUI

class PeriodCarModel(val repository: PeriodCarRepository) : BaseViewModel() {

    val carList = MutableLiveData<List<HomePeriodList>>()
    val banner = MutableLiveData<List<HomeBannerBean>>()
    val reportList = MutableLiveData<List<PeriodReport>>()

    /**
     * Shared by getPeriodCar, getBanner_2 and getReportList, so an observer cannot tell from the
     * message alone which request failed.
     */
    val error = MutableLiveData<String>()

    /**
     * On success, carList is updated before cb receives exts, so the callback can rely on the new
     * list already being posted. On Error, cb is never called.
     */
    fun getPeriodCar(params: Map<String, Any>, cb: (ExtsBean?) -> Unit) {
        jobs.add(launchUI {
            val result = repository.getPeriodCarList(params)
            if (result is NetResult.SuccessWithMsg) {
                carList.value = result.data
                cb(result.exts)
            } else if (result is NetResult.Error) {
                error.value = result.exception.msg
            }
        })
    }

    /**
     * Sends the same request as getPeriodCar but leaves carList and error untouched. The callback
     * receives exts on success, or null on Error.
     */
    fun getPeriodCarExt(params: Map<String, Any>, cb: (ExtsBean?) -> Unit) {
        jobs.add(launchUI {
            val result = repository.getPeriodCarList(params)
            if (result is NetResult.SuccessWithMsg) {
                cb(result.exts)
            } else if (result is NetResult.Error) {
                cb(null)
            }
        })
    }

    fun getBanner_2() {
        jobs.add(launchUI {
            val result = repository.getBanner()
            if (result is NetResult.SuccessWithMsg) {
                banner.value = result.data
            } else if (result is NetResult.Error) {
                error.value = result.exception.msg
            }
        })
    }


    /**
     * Fills reportList on success. The caller chooses the page through params, and the list holds
     * only that page's items, not the items accumulated so far.
     */
    fun getReportList(params: Map<String, Any>) {
        jobs.add(launchUI {
            val result = repository.getReportList(params)
            if (result is NetResult.SuccessWithMsg) {
                reportList.value = result.data
            } else if (result is NetResult.Error) {
                error.value = result.exception.msg
            }
        })
    }
}
