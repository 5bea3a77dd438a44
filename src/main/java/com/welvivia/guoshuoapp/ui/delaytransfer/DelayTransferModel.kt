/*
 * Runs the delay-transfer repository calls for the apply and record screens and passes their
 * results on through LiveData. Each public method launches one coroutine with launchUI, adds it to
 * the jobs of BaseViewModel, and unwraps the NetResult it gets. Success data goes to a LiveData
 * for that call, while every failure message goes to the single shared errLive. Any other
 * NetResult case sets nothing.
 */
package com.welvivia.guoshuoapp.ui.delaytransfer

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.DelayApplyDetail
import com.welvivia.guoshuoapp.model.bean.DelayApplyUi
import com.welvivia.guoshuoapp.utils.launchUI

class DelayTransferModel(
  val repository: DelayTransferRepository
) : BaseViewModel() {

  /**
   * Receives the success data of delayApply with no specific type.
   */
  val applyLive = MutableLiveData<Any>()
  /**
   * Filled by delayApplyDetail; DelayRecordActivity observes it.
   */
  val detailLive = MutableLiveData<DelayApplyDetail>()
  val uiLive = MutableLiveData<DelayApplyUi>()
  val errLive = MutableLiveData<String>()

  fun delayApplyUi(vehicleId: String) {
    jobs += launchUI {
      when (val livedata = repository.transferDelayApplyUI(vehicleId)) {
        is NetResult.SuccessWithMsg -> {
          uiLive.value = livedata.data
        }

        is NetResult.Error -> {
          errLive.value = livedata.exception.msg
        }
      }
    }
  }

  /**
   * All four values are passed to the repository unchanged as strings.
   */
  fun delayApply(vehicleId: String, delayDay: String, remark: String, endTransferTime: String) {
    jobs += launchUI {
      when (val livedata = repository.transferDelayApply(vehicleId, delayDay, remark, endTransferTime)) {
        is NetResult.SuccessWithMsg -> {
          applyLive.value = livedata.data
        }

        is NetResult.Error -> {
          // Only the message of the error reaches observers; the exception itself is dropped.
          errLive.value = livedata.exception.msg
        }
      }
    }
  }

  fun delayApplyDetail(vehicleId: String) {
    jobs += launchUI {
      when (val livedata = repository.transferDelayApplyDetail(vehicleId)) {
        is NetResult.SuccessWithMsg -> {
          detailLive.value = livedata.data
        }

        is NetResult.Error -> {
          errLive.value = livedata.exception.msg
        }
      }
    }
  }

}
