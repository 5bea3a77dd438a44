/*
 * Shows the pick-up screen for one vehicle: payment, contract and reservation status, the amounts,
 * the parking place and overdue notices. The vehicle id comes from the intent. init registers the
 * model's LiveData observers and the click handlers, and onStart asks the model for pick-up info.
 * Each pullInfo result is cached in pullBean, and all four click handlers ignore taps while it is
 * null. signUrl opens the signing screen, and errLive shows a toast and hides loading.
 */
package com.welvivia.guoshuoapp.ui.pullcar

import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.ToPullCarBean
import com.welvivia.guoshuoapp.ui.activity.SignContractActivity
import com.welvivia.guoshuoapp.utils.ThreadMapUtil
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.shape.view.ShapeButton
import com.hjq.toast.ToastUtils

class PullCarActivity : BaseModelActivity<PullCarModel>()
{
    /**
     * Assigned in init from the "car_vehicle_id" extra. Read by onStart and by the reservation
     * button.
     */
    lateinit var vehicleId : String
    /**
     * Last value delivered by pullInfo. It stays null until the first response arrives.
     */
    var pullBean : ToPullCarBean? = null

    override fun setLayoutId(): Int {
        return R.layout.to_pull_car_layout
    }

    /**
     * The info is requested on every start, so coming back from the cashier, signing or
     * reservation screen shows fresh status.
     */
    override fun onStart() {
        super.onStart()
        model.getSelectPickInfo(vehicleId)
    }

    override fun init() {
        val id = intent.getStringExtra("car_vehicle_id")
        // Without the extra the screen closes itself.
        if (id != null) vehicleId = id else finish()
        // A failed request shows its message and removes any loading indicator left by
        // showLoading.
        model.errLive.observe(this){
            ToastUtils.show(it);hideLoading()
        }

        // Loading is shown before the signing screen is launched. onPause hides it once that
        // screen covers this one.
        model.signUrl.observe(this){
            showLoading("加载中....")
            val intent = Intent(this, SignContractActivity::class.java)
            intent.putExtra("url",it)
            intent.putExtra("type",2)
            startActivity(intent)
        }

        singleClick(findViewById(R.id.spBtnSign)){
            // Taps do nothing before the info loads or after the contract is signed. The request
            // uses the bean's vehicleId, not the intent's.
            pullBean?:run { return@singleClick }
            if (pullBean!!.isSignContract) return@singleClick
            model.toSignContract(pullBean!!.vehicleId)
        }

        // pullBean is assigned before the null check, so a null result clears the cache and
        // disables the buttons while the views keep their old content.
        model.pullInfo.observe(this){
            pullBean = it
            it ?: return@observe
            // Example: isAgreePick with pickUpMode "selfLifting" and time T shows "已预约提车:上门自提-T".
            // Any other mode shows 委托提车. The button becomes blue text on a white fill; unreserved,
            // it becomes white text on a blue fill.
            if (it.isAgreePick){
                setSpButton(findViewById(R.id.spBtnAgree),
                    R.color.blue_4a71eb,R.color.white,
                    R.color.blue_4a71eb,"修改提车时间")
                findViewById<TextView>(R.id.tvOptionTime).setTextColor(
                    ContextCompat.getColor(this, R.color.blue_4a71eb))
                findViewById<TextView>(R.id.tvOptionTime).text =
                    "已预约提车:${ if ("selfLifting" == it.pickUpMode) "上门自提" else "委托提车" }-${it.reservaPickUpTime}"
            }else{
                findViewById<TextView>(R.id.tvOptionTime).setTextColor(
                    ContextCompat.getColor(this, R.color.gray_6))
                findViewById<TextView>(R.id.tvOptionTime).text = "您还未预约提车"

                setSpButton(findViewById(R.id.spBtnAgree),
                    R.color.white,R.color.blue_4a71eb,
                    R.color.blue_4a71eb,"预约提车时间")
            }

            // Paid and signed states use white text on a gray fill. Their click handlers also
            // return early in those states.
            if (it.isPay)//完成付款
                setSpButton(findViewById(R.id.spBtnPay),
                    R.color.white,R.color.gray_e2,
                    R.color.gray_e2,"已支付")
            else
                setSpButton(findViewById(R.id.spBtnPay),
                    R.color.white,R.color.blue_4a71eb,
                    R.color.blue_4a71eb,"支付车款")


            //是否已签署合同
            if (it.isSignContract)
                setSpButton(findViewById(R.id.spBtnSign),
                    R.color.white,R.color.gray_e2,
                    R.color.gray_e2,"已签署")
            else
                setSpButton(findViewById(R.id.spBtnSign),
                    R.color.white,R.color.blue_4a71eb,
                    R.color.blue_4a71eb,"签署合同")

            // A passed deadline dims its time to gray and shows the overtime icon. Otherwise the
            // time is yellow and the icon is hidden.
            if (it.overduePay){
                findViewById<TextView>(R.id.tvStarTime).setTextColor(
                    ContextCompat.getColor(this, R.color.gray_9))
                findViewById<ImageView>(R.id.ivOverTime1).visibility = View.VISIBLE
            }
            else{
                findViewById<TextView>(R.id.tvStarTime).setTextColor(
                    ContextCompat.getColor(this, R.color.yellow_eea742))
                findViewById<ImageView>(R.id.ivOverTime1).visibility = View.GONE
            }

            if (it.overduePickUp){
                findViewById<TextView>(R.id.tvEndTime).setTextColor(
                    ContextCompat.getColor(this, R.color.gray_9))
                findViewById<ImageView>(R.id.ivOverTime2).visibility = View.VISIBLE
            }
            else {
                findViewById<TextView>(R.id.tvEndTime).setTextColor(
                    ContextCompat.getColor(this, R.color.yellow_eea742))
                findViewById<ImageView>(R.id.ivOverTime2).visibility = View.GONE
            }

            // Each amount is shown with a "¥" prefix in front of the bean value.
            findViewById<TextView>(R.id.tvNoPay).text      = "¥"+it.noPay
            findViewById<TextView>(R.id.tvPayed).text      = "¥"+it.payed
            findViewById<TextView>(R.id.tvTotalPrice).text = "¥"+it.shouldPay
            findViewById<TextView>(R.id.tvCheckPayed).text = "¥"+it.beCheck
            findViewById<TextView>(R.id.tvAddress).text    = "停放地:${it.parkPlace}"
            findViewById<TextView>(R.id.tvStarTime).text   = it.overduePayTimeStr
            findViewById<TextView>(R.id.tvEndTime).text    = it.overduePickUpTimeStr
            findViewById<TextView>(R.id.tvCarNo).text      = it.vehicleNo
            findViewById<TextView>(R.id.tvCarVehicleNo).text = it.vehiclePlate
            // fromHtml renders the per-day amount in red inside the fixed hint text.
            findViewById<TextView>(R.id.tvHiht1).text      =
                Html.fromHtml("2.逾期付款：按照逾期时间和车辆的情况扣除保证金" +
                        "<font color =\"#FF0000\">${it.overDuePayDayNum}</font>元/每天/每车 。")

            findViewById<TextView>(R.id.tvHiht2).text      =
                Html.fromHtml("4.逾期提车：若超出我平台规定的提车时间，我平台将按照约定，收取保管费"+
                        "<font color =\"#FF0000\">${it.overDuePickDayNum}</font>元/每天/每车。")

        }

        // An unpaid vehicle opens the cashier with the bean's vehicleId. Once paid, the tap is
        // ignored.
        singleClick(findViewById(R.id.spBtnPay)){
            pullBean ?: return@singleClick
            if (pullBean!!.isPay) return@singleClick//已完成付款不在需要跳转
            val intent = Intent(this, CarCashierActivity::class.java)
            intent.putExtra("car_vehicle_id",pullBean!!.vehicleId)
            startActivity(intent)
        }

        // Passes the intent's vehicle id, the pick-up deadline string (under the key
        // "overduePayTimeStr") and the payment-overdue flag to the reservation screen.
        singleClick(findViewById(R.id.spBtnAgree)){
            pullBean ?: return@singleClick
            val intent = Intent(this, OptionToPullActivity::class.java)
            intent.putExtra("car_vehicle_id",vehicleId)
            intent.putExtra("overduePayTimeStr",pullBean!!.overduePickUpTimeStr)
            intent.putExtra("overduePay",pullBean!!.overduePay)
            startActivity(intent)
        }

        singleClick(findViewById(R.id.layoutAddress)){pullBean ?: return@singleClick;
            // The map dialog opens only when both coordinates are non-empty. They are parsed as
            // floats, and a null dialog is skipped.
            if (!TextUtils.isEmpty(pullBean!!.lat) && !TextUtils.isEmpty(pullBean!!.lng)){
                val dialog = ThreadMapUtil.init(this,pullBean!!.lat.toFloat(),
                    pullBean!!.lng.toFloat())

                dialog?.show()
            }
        }

    }

    /**
     * Hides the indicator shown before launching the signing screen.
     */
    override fun onPause() {
        super.onPause()
        hideLoading()
    }

    /**
     * Restyles a ShapeButton. The arguments are color resource ids resolved through ContextCompat:
     * text, then fill, then border, then the label.
     */
    fun setSpButton(spBtn : ShapeButton ,textColor  : Int, solidColor : Int ,strokeColor : Int,msg : String ){
        spBtn.getShapeDrawableBuilder()
            .setSolidColor(ContextCompat.getColor(this,solidColor))
            .setStrokeColor(ContextCompat.getColor(this,strokeColor))
            .intoBackground()
        spBtn.getTextColorBuilder()
            .setTextColor(ContextCompat.getColor(this,textColor)).intoTextColor()
        spBtn.text = msg
    }

}
