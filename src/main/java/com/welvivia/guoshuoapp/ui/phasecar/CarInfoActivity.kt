/*
 * Shows the details of one vehicle whose id arrives as the vehicle_id extra. init registers
 * observers on the model's error and detail LiveData, then asks the model to load through
 * getPhaseCarInfo; a blank id finishes the screen before any request. Each detail emission fills
 * the text views, joins a list of damage types when one is present, and styles two risk cards
 * through setFengXianView from the dismantled and damagedFrameNumber fields.
 */
package com.welvivia.guoshuoapp.ui.phasecar

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.TypeBean
import com.hjq.toast.ToastUtils
import java.util.Locale

class CarInfoActivity: BaseModelActivity<PhaseCarDetailModel>(){

    override fun setLayoutId(): Int {
        return R.layout.car_detail_layout
    }

    override fun init() {
        var veId = intent.getStringExtra("vehicle_id")
        // Any error string the model posts is shown as a toast.
        model.errLive.observe(this, Observer {
            ToastUtils.show(it)
        })
        model.carDetailLive.observe(this, Observer {
            // Null emissions are ignored, so after this guard the it?. calls below never meet
            // null.
            if (null == it) return@Observer
            findViewById<TextView>(R.id.bianhao).text = String.format("车辆编号:%s", it?.vehicleNo)
            findViewById<TextView>(R.id.cheliangleixingVal).text = it?.vehicleType
            // Locale.CHINA fixes the number format; displacement prints with one decimal, for
            // example 1.5.
            findViewById<TextView>(R.id.pailiangVal).text = String.format(
                    Locale.CHINA,
                    "%.1f",
                    it?.displacement
            )
            findViewById<TextView>(R.id.chuandongVal).text = it?.driveType
            findViewById<TextView>(R.id.hujidiVal).text = it?.registration
            findViewById<TextView>(R.id.ranyouVal).text = it?.fuelType
            findViewById<TextView>(R.id.tianchuangVal).text = it?.skylight
            // A non-empty damageTypeas list takes precedence; otherwise the plain damageType
            // string is shown.
            if (it != null && it.damageTypeas != null && it.damageTypeas.size > 0) {
                findViewById<TextView>(R.id.shiguleixingVal).text = damageTypeStr(it.damageTypeas)
            } else {
                findViewById<TextView>(R.id.shiguleixingVal).text = it?.damageType
            }
            findViewById<TextView>(R.id.chejiahaoVal).text = it?.frameNo
            findViewById<TextView>(R.id.fadongjihaoVal).text = it?.engineNo
            findViewById<TextView>(R.id.suoyourenVal).text = it?.ascription
            findViewById<TextView>(R.id.xingzhiVal).text = it?.natureUsage
            findViewById<TextView>(R.id.lichengVal).text = it?.mileage
            // Empty or null dates fall back to 未知; njyxqVal below is set to 未知 whatever the data
            // holds.
            findViewById<TextView>(R.id.ccdjVal).text =
                if (TextUtils.isEmpty(it?.firstRegisterDate)) "未知" else it?.firstRegisterDate
            findViewById<TextView>(R.id.ccrqVal).text =
                if (TextUtils.isEmpty(it?.productionDate)) "未知" else it?.productionDate
            findViewById<TextView>(R.id.jqxyxqVal).text =
                if (TextUtils.isEmpty(it?.compInsExpireDate)) "未知" else it?.compInsExpireDate
            findViewById<TextView>(R.id.njyxqVal).text = "未知"
            findViewById<TextView>(R.id.djzsVal).text = it?.certificate
            findViewById<TextView>(R.id.xszVal).text = it?.drivingLicense
            findViewById<TextView>(R.id.cpslVal).text = it?.vehiclePlateNum
            findViewById<TextView>(R.id.ysslVal).text = it?.keyNum
            findViewById<TextView>(R.id.gzspzVal).text = it?.purchaseTaxCer
            setFengXianView(it?.dismantled, it?.damagedFrameNumber)
        })
        // The id is checked only after the observers are registered; a null or empty id closes the
        // screen without calling the model.
        if (TextUtils.isEmpty(veId)) {
            finish()
            return
        }
        model.getPhaseCarInfo(veId)
     }
    /**
     * Joins each entry's enumName with 、 and no trailing separator, so entries A, B and C give
     * A、B、C; init calls it only with a non-empty list.
     */
    fun damageTypeStr(damageTypeas: List<TypeBean>):String{
        val buffer = StringBuffer()
        val size = damageTypeas.size
        for (i in 0 until size){
            buffer.append(damageTypeas[i].enumName)
            if(i != damageTypeas.size - 1){
                buffer.append("、")
            }
        }
        return buffer.toString()
    }
    /**
     * string drives the first card, type the second. The text is 未知 for none or 未知, 是 for yes or
     * 是, and 否 for anything else, null included. Colours, background and icon switch to the yellow
     * set only for yes or 是; every other value, including none, 未知 and null, gets the blue set, so
     * an unknown value is styled the same as 否.
     */
    private fun setFengXianView(string: String?, type: String?) {
        findViewById<TextView>(R.id.tv_fengxian_chai_1).text = if ("none".equals(string) || "未知".equals(string)) "未知" else {
            if ("yes".equals(string) || "是".equals(string)) "是"
            else "否"
        }
        findViewById<TextView>(R.id.tv_fengxian_chai_1).setTextColor(if ("yes".equals(string) || "是".equals(string)) ContextCompat.getColor(this, R.color.yellow_e26816) else ContextCompat.getColor(this, R.color.blue_4a71eb))
        findViewById<TextView>(R.id.tv_fengxian_chai_2).setTextColor(if ("yes".equals(string) || "是".equals(string)) ContextCompat.getColor(this, R.color.yellow_eb924a) else ContextCompat.getColor(this, R.color.blue_87a0ea))
        findViewById<LinearLayout>(R.id.fl_fengxian_chai).background = if ("yes".equals(string) || "是".equals(string)) ContextCompat.getDrawable(this, R.drawable.shape_fff4e3_r10) else ContextCompat.getDrawable(this, R.drawable.shape_e3eaff_r10)
        findViewById<ImageView>(R.id.iv_fengxian_chai).setImageResource(if ("yes".equals(string) || "是".equals(string)) R.mipmap.icon_auction_1_yellow else R.mipmap.icon_auction_1)

        // The second card uses the same mapping, driven by type.
        findViewById<TextView>(R.id.tv_fengxian_sun_1).text = if ("none".equals(type) || "未知".equals(type)) "未知" else {
            if ("yes".equals(type) || "是".equals(type)) "是"
            else "否"
        }
        findViewById<TextView>(R.id.tv_fengxian_sun_1).setTextColor(if ("yes".equals(type) || "是".equals(type)) ContextCompat.getColor(this, R.color.yellow_e26816) else ContextCompat.getColor(this, R.color.blue_4a71eb))
        findViewById<TextView>(R.id.tv_fengxian_sun_2).setTextColor(if ("yes".equals(type) || "是".equals(type)) ContextCompat.getColor(this, R.color.yellow_eb924a) else ContextCompat.getColor(this, R.color.blue_87a0ea))
        findViewById<LinearLayout>(R.id.fl_fengxian_sun).background = if ("yes".equals(type) || "是".equals(type)) ContextCompat.getDrawable(this, R.drawable.shape_fff4e3_r10) else ContextCompat.getDrawable(this, R.drawable.shape_e3eaff_r10)
        findViewById<ImageView>(R.id.iv_fengxian_sun).setImageResource(if ("yes".equals(type) || "是".equals(type)) R.mipmap.icon_auction_2_yellow else R.mipmap.icon_auction_2)
    }
}
