/*
 * Shows the stored details of one delay-transfer application for a vehicle. init reads the vehicle
 * id from the launching intent, asks DelayTransferModel to load the detail, then observes
 * detailLive to fill the text views and errLive to show errors as toasts. The application's status
 * string picks both the text and the colour of the status label.
 */
package com.welvivia.guoshuoapp.ui.delaytransfer

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.hjq.toast.ToastUtils

class DelayRecordActivity : BaseModelActivity<DelayTransferModel>() {
  var vehicleId: String = ""

  override fun setLayoutId(): Int {
    return R.layout.delay_record_layout
  }

  override fun init() {
    // The launching intent must carry the vehicle id under the extra key "car_vehicle_id".
    vehicleId = intent.getStringExtra("car_vehicle_id")
    // The request starts before the observers below are registered; LiveData keeps its latest
    // value and delivers it once an active observer attaches, so a fast reply is still shown.
    model.delayApplyDetail(vehicleId)

    model.detailLive.observe(this) {
      // A null detail leaves every view as the layout set it.
      if (it != null) {
        // Long vehicle numbers are cut to 12 characters
        if (!TextUtils.isEmpty(it.vehicleNo) && it.vehicleNo.length > 12) {
          // For example, a 15-character number shows as its first 12 characters plus "...", 15
          // characters in all.
          findViewById<TextView>(R.id.tvCarNo).text = it.vehicleNo.substring(0, 12) + "..."
        } else {
          findViewById<TextView>(R.id.tvCarNo).text = it.vehicleNo
        }
        findViewById<TextView>(R.id.tvCarVehicleNo).text = it.vehiclePlate
        findViewById<TextView>(R.id.tvCarDete).text = it.endTransferTime
        findViewById<TextView>(R.id.tvCommitDate).text = it.applyTime

        findViewById<TextView>(R.id.tvdelayNums).text = it.delayDay
        findViewById<TextView>(R.id.tvDelayDate).text = it.delayEndTransferTime
        findViewById<TextView>(R.id.tvRemark).text = it.remark
        findViewById<TextView>(R.id.tvReviewDate).text = it.reviewUserTime
        findViewById<TextView>(R.id.tvReviewRemark).text = it.reviewRemark

        // Status values other than these three leave tvStatus with the text and colour it already
        // has.
        when (it.status) {
          "reject" -> {
            findViewById<TextView>(R.id.tvStatus).setTextColor(
              ContextCompat.getColor(
                this@DelayRecordActivity, R.color.red
              )
            )
            findViewById<TextView>(R.id.tvStatus).text = "已驳回"
          }

          "adopt" -> {
            findViewById<TextView>(R.id.tvStatus).setTextColor(
              ContextCompat.getColor(
                this@DelayRecordActivity, R.color.color_3ac03d
              )
            )
            findViewById<TextView>(R.id.tvStatus).text = "已通过"
          }

          "reviewing" -> {
            findViewById<TextView>(R.id.tvStatus).setTextColor(
              ContextCompat.getColor(
                this@DelayRecordActivity, R.color.color_f79b18
              )
            )
            findViewById<TextView>(R.id.tvStatus).text = "待审核"
          }
        }
      }
    }
    // errLive is shared by all model calls, so any failed request on this model shows up here.
    model.errLive.observe(this) {
      ToastUtils.show(it)
    }
  }

}
