/*
 * Backs the detection-report screens. Each public method starts a coroutine with launchUI, records
 * its job in the inherited jobs list and awaits one repository call. A successful result goes to
 * the LiveData for that call, and a failure message goes to the shared errorLive. Results arrive
 * in no fixed order, so observers react to each LiveData on its own.
 */
package com.welvivia.guoshuoapp.ui.detection

import androidx.lifecycle.MutableLiveData

import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.AvamaginBean
import com.welvivia.guoshuoapp.model.bean.DetectionDetailBean
import com.welvivia.guoshuoapp.model.bean.PayResultBean
import com.welvivia.guoshuoapp.utils.launchUI

class DetectionModel(val repository: DetectionRepository) : BaseViewModel() {

    val infoLive = MutableLiveData<AvamaginBean>()
    /**
     * All five methods post here, so an observer cannot tell which request produced a given
     * message.
     */
    val errorLive = MutableLiveData<String>()
    val amountLive = MutableLiveData<String>()
    val detailLive = MutableLiveData<DetectionDetailBean>()
    val payOnLineSucc = MutableLiveData<PayResultBean>()
    val buyLive = MutableLiveData<Boolean>()

    /**
     * 获取保证金信息
     */
    fun getMarginAmount(vehicleid: String, amount: String) {
        jobs.add(
                launchUI {
                    val result = repository.getMarginAmount(vehicleid, amount)
                    // Only these two result kinds are handled; any other result leaves every
                    // LiveData unchanged.
                    when (result) {
                        is NetResult.SuccessWithMsg -> {
                            infoLive.value = result.data
                        }
                        is NetResult.Error -> {
                            errorLive.value = result.exception.msg
                        }
                    }
                })
    }

    fun getReportDetailByVehicleId(vehicleid: String) {
        jobs.add(launchUI {
            val result = repository.getReportDetail(vehicleid)
            when (result) {
                is NetResult.SuccessWithMsg -> {
                    detailLive.value = result.data
                }
                is NetResult.Error -> {
                    errorLive.value = result.exception.msg
                }
            }
        })
    }


    /**
     * 检查是否已购买检测报告
     */
    fun checkUserBuyReport(vehicleid: String) {
        jobs.add(launchUI {
            val result = repository.checkUserBuyReport(vehicleid)
            when (result) {
                is NetResult.SuccessWithMsg -> {
                    // A success of any kind counts as purchased, and its data is not read.
                    buyLive.value = true
                }
                is NetResult.Error -> {
                    // The one message matched here counts as the normal not-bought answer and is
                    // not shown as an error; any other failure message is posted, and buyLive
                    // still becomes false.
                    if (result.exception.msg != "未购买") {
                        errorLive.value = result.exception.msg
                    }
                    buyLive.value = false
                }
            }
        })
    }

    /**
     * 检测在线支付
     */
    fun payDetection(map: Map<String, Any>) {
        jobs.add(
                launchUI {
                    val livdata = repository.payDetection(map)
                    // This result is checked by runtime type rather than as a NetResult; anything
                    // that is not a PayResultBean gets the generic retry message.
                    if (livdata is PayResultBean) {
                        // Success is signalled by the string values "1" or "true"; any other
                        // value, such as "0", posts the bean's own msg instead.
                        if (livdata.ok == "1" || livdata.ok == "true") {
                            payOnLineSucc.value = livdata
                        } else {
                            errorLive.value = livdata.msg
                        }
                    } else
                        errorLive.value = "支付错误请重试"
                })
    }

    fun getReportPrice() {
        jobs.add(launchUI {
            val result = repository.getReportPrice()
            when (result) {
                is NetResult.SuccessWithMsg -> {
                    // The price is passed on as the raw string, with no numeric parsing.
                    amountLive.value = result.data
                }
                is NetResult.Error -> {
                    errorLive.value = result.exception.msg
                }
            }
        })
    }
}
