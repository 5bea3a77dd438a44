/*
 * Screen for applying to delay a vehicle's transfer. It reads the vehicle id from the intent, asks
 * DelayTransferModel for the application data, and shows the vehicle number, plate, transfer
 * deadline and a four-column grid of day options. Tapping a grid item stores its enumName as the
 * selection in DelayDaysAdapter. The commit button requires a chosen option and a reason of at
 * least 10 characters before calling delayApply with the loaded vehicle id and end transfer time.
 * A value on applyLive shows a toast and closes the screen, and errLive messages are shown as
 * toasts.
 */
package com.welvivia.guoshuoapp.ui.delaytransfer

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.DelayApplyUi
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.apply_detay_layout.*

class ApplyDelayActivity : BaseModelActivity<DelayTransferModel>(){

    override fun setLayoutId(): Int {
        return R.layout.apply_detay_layout
    }
    var vehicleId = ""
    var applyUi: DelayApplyUi? = null
    override fun init() {
        // If the extra is absent, assigning the null result to the non-null vehicleId throws at
        // runtime.
        vehicleId = intent.getStringExtra("car_vehicle_id")
        model.delayApplyUi(vehicleId)
        var gridLayoutManager = GridLayoutManager(this,4)
        recycler.layoutManager = gridLayoutManager
        daysAdapter = DelayDaysAdapter(this)
        recycler.adapter = daysAdapter
        daysAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View?,
                position: Int
            ) {
                val itemBean = daysAdapter.getItem(position)
                // Notifying the whole set lets every tile re-check the new selection in convert,
                // so the old tile loses its highlight.
                daysAdapter.delayDays = itemBean?.enumName ?: ""
                daysAdapter.notifyDataSetChanged()
            }
        })

        model.uiLive.observe(this, Observer {
            applyUi = it
            if (it != null){
                val vehicleNo = it.vehicleNo
                // Numbers longer than 12 characters show their first 12 plus "...", so a
                // 15-character number shows 12 characters and the ellipsis.
                if (TextUtils.isEmpty(vehicleNo) == false && vehicleNo!!.length > 12){
                    tvCarNo.text = "${vehicleNo.substring(0,12)}..."
                }else{
                    tvCarNo.text = it.vehicleNo
                }
                tvCarVehicleNo.text =  it.vehiclePlate
                tvCarDete.text = it.endTransferTime
                daysAdapter.setNewData(it.days)
            }
        })
        model.errLive.observe(this, Observer {
            ToastUtils.show(it)
        })

        model.applyLive.observe(this, Observer {
            ToastUtils.show("提交成功")
            finish()
        })
        btnCommit.singleClick {
            if (TextUtils.isEmpty(daysAdapter.delayDays)){
                ToastUtils.show("请选择延期过户天数")
                return@singleClick
            }
            // If the application data has not arrived yet, the tap does nothing.
            val ui = applyUi
            if (ui != null){
                val remark = spEdte.text.toString()
                if (TextUtils.isEmpty(remark)){
                    ToastUtils.show("请填写延期过户原因")
                    return@singleClick
                }
                // A reason of exactly 10 characters passes this check.
                if (remark.length < 10){
                    ToastUtils.show("延期过户原因需大于10个字")
                    return@singleClick
                }
                model.delayApply(ui.vehicleId,daysAdapter.delayDays,remark,ui.endTransferTime)
            }
        }
    }
    // Assigned in init before the listener and observers that use it are registered.
    lateinit var daysAdapter : DelayDaysAdapter
}
