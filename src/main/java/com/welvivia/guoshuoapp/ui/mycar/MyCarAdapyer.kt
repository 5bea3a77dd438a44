/*
 * Binds each MyCarListBean to one row of item_mycar_layout, where optType decides the row's
 * contents. For every row, convert sets the sale-type tag, image, label flexbox, plate, vehicle
 * type and total price. It then fills either the three pickup status chips or the paid amount.
 * Last, it styles spBtn and points it at the activity for the row's current step.
 * settingButtomStatus and changeItemStatus are shared helpers that turn color resource IDs into
 * colors through mActivity.
 */
package com.welvivia.guoshuoapp.ui.mycar

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.MyCarListBean
import com.welvivia.guoshuoapp.module.home.Comment
import com.welvivia.guoshuoapp.ui.applyfordata.ApplyDataActivity
import com.welvivia.guoshuoapp.ui.completedcertis.CompeletCertisActivity
import com.welvivia.guoshuoapp.ui.evaluation.UserEvaluationActivity
import com.welvivia.guoshuoapp.ui.pullcar.PullCarActivity
import com.welvivia.guoshuoapp.ui.repaircar.RepairCarActivity
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeTextView

/**
 * mActivity is the Glide context, the context for every ContextCompat color lookup, and the
 * activity that starts each follow-up screen.
 */
class MyCarAdapyer(val mActivity: AppCompatActivity) : BaseQuickAdapter<MyCarListBean, BaseViewHolder>(R.layout.item_mycar_layout){
    override fun convert(helper: BaseViewHolder?, item: MyCarListBean?) {
        // Null holder or item leaves the row exactly as the last binding left it.
        if (helper == null || item == null) return
        val spImg = helper.getView<ImageView>(R.id.spImg)
        val fblLabel = helper.getView<FlexboxLayout>(R.id.fblLabel)
        val tvCarInfo1 = helper.getView<TextView>(R.id.tvCarInfo1)
        val carType = helper.getView<TextView>(R.id.tvCarType)
        // Holders are recycled and the else branch below sets GONE, so the tag is made visible
        // again before each binding.
        carType.visibility = View.VISIBLE
        // Only the three listed type values get a tag. Any other value, null included, hides the
        // view and sets empty text.
        carType.text = when (item.type) {
            "oneBidding" -> {
                "一次性竞价"
            }
            "auctions" -> {
                "拍卖会"
            }
            "countdownAuction" -> {
                "倒计时拍卖"
            }
            else -> {
                carType.visibility = View.GONE
                ""
            }
        }
        // The memory cache is skipped, so each bind decodes again. The image is center-cropped
        // first and then given 10px rounded corners, with iv_empty_small shown until loading ends.
        Glide.with(mActivity).asBitmap().skipMemoryCache(true)
            .placeholder(R.mipmap.iv_empty_small).load(item.homePicture)
            .centerCrop().apply(RequestOptions.bitmapTransform(RoundedCorners(10))).into(spImg)
        // Passes both the lable and damageTypes lists into fblLabel, with false as the final flag.
        Comment.setFlexBoxView(mActivity,fblLabel,item.lable,item.damageTypes,false)

        helper.setText(R.id.tvCarName,"车牌号:${item.vehiclePlate}").setText(R.id.tvCarInfo,item.vehicleType)
        tvCarInfo1.text = "总计应付金额:¥${item.totlPrice}"
        val tvCarInfo2 = helper.getView<TextView>(R.id.tvCarInfo2)
        // optType 1 is the only case that passes true for layoutStatus and fills the park place
        // and three chips. Every other optType shows the paid amount instead.
        if (item.optType == 1){//预约提车
            helper.setGone(R.id.layoutStatus,true)
            tvCarInfo2.text = "停放地:${item.parkPlace}"
            val spAgree = helper.getView<ShapeTextView>(R.id.spAgree)
            // For example, isAgreePick true gives a yellow "已预约" chip, and false gives a
            // gray-bordered "未预约" chip.
            changeItemStatus(item.isAgreePick,"预约",spAgree)
            val spIsPay = helper.getView<ShapeTextView>(R.id.spIsPay)
            changeItemStatus(item.isPay,"付款",spIsPay)
            val spIsSign = helper.getView<ShapeTextView>(R.id.spIsSign)
            changeItemStatus(item.isSignContract,"签约",spIsSign)
        }else{
            tvCarInfo2.text = "已支付金额:¥${item.payed}"
            helper.setGone(R.id.layoutStatus,false)
        }
        val spBtn = helper.getView<ShapeButton>(R.id.spBtn)
        // Restored each time because the final else branch hides the button on a recycled holder.
        spBtn.visibility = View.VISIBLE
        if (item.optType == 1){
            helper.setGone(R.id.layoutHiht,true)
            helper.setText(R.id.tvHiht,"提车剩余时间:${item.overduePickUpTime}")
            // The hint icon hands both overdue day counts to the dialog, while the row itself
            // shows only the pickup deadline.
            helper.getView<View>(R.id.ivHiht).singleClick {
                ViewProvider.showHihtDialog(mActivity,item.overDuePayDayNum,item.overDuePickDayNum)
            }
            settingButtomStatus(spBtn,R.color.blue_4a71eb,R.color.white,R.color.blue_4a71eb,"办理提车")
            // Each branch sets a new click handler, and every target screen gets the vehicle under
            // the same "car_vehicle_id" extra.
            spBtn.singleClick{
                Intent(mActivity,PullCarActivity::class.java).apply {
                    putExtra("car_vehicle_id",item.vehicleId)
                    mActivity.startActivity(this)
                }
            }
        }else if (item.optType == 2){
            helper.setGone(R.id.layoutHiht,true)
            helper.setText(R.id.tvHiht,"过户剩余时间:${item.endTransferTime}")
            helper.getView<View>(R.id.ivHiht).singleClick {
                ViewProvider.showMaintencehihtDialog(mActivity,item.overDueTransferNum)
            }
            // Nested flags pick the next step. A car that is not repaired goes to
            // RepairCarActivity. A repaired car without a cert application goes to
            // ApplyDataActivity. A car with both goes to CompeletCertisActivity.
            if (item.isRepair){
                if (item.isCertApply){
                    spBtn.singleClick{
                        Intent(mActivity,CompeletCertisActivity::class.java).apply {
                            putExtra("car_vehicle_id",item.vehicleId)
                            mActivity.startActivity(this)
                        }
                    }
                    settingButtomStatus(spBtn,R.color.blue_4a71eb,R.color.white,R.color.blue_4a71eb,"完成过户")
                }else{
                    settingButtomStatus(spBtn,R.color.yellow_eea742,R.color.white,R.color.yellow_eea742,"申请证件")
                    spBtn.singleClick{
                        Intent(mActivity,ApplyDataActivity::class.java).apply {
                            putExtra("car_vehicle_id",item.vehicleId)
                            mActivity.startActivity(this)
                        }
                    }
                }
            }else{
                settingButtomStatus(spBtn,R.color.color_5fb772,R.color.white,R.color.color_5fb772,"维修车辆")
                spBtn.singleClick{
                    Intent(mActivity,RepairCarActivity::class.java).apply {
                        putExtra("car_vehicle_id",item.vehicleId)
                        mActivity.startActivity(this)
                    }
                }
            }

        }else if (item.optType == 3){
            helper.setGone(R.id.layoutHiht,false)
            // Only the styling depends on isTranGrade, and the click target is
            // UserEvaluationActivity either way. A gray "已评价" button can still be tapped.
            if (item.isTranGrade){
                settingButtomStatus(spBtn,R.color.gray_e4,R.color.white,R.color.gray_e4,"已评价")
            }else{
                settingButtomStatus(spBtn,R.color.white,R.color.blue_4a71eb,R.color.blue_4a71eb,"过户评价")
            }
            spBtn.singleClick{
                Intent(mActivity,UserEvaluationActivity::class.java).apply {
                    putExtra("car_vehicle_id",item.vehicleId)
                    mActivity.startActivity(this)
                }
            }
        }else{
            // Any other optType hides both the hint block and the button. Text and listeners set
            // by an earlier binding stay on these hidden views.
            helper.setGone(R.id.layoutHiht,false)
            spBtn.visibility = View.GONE
        }

    }
    /**
     * splidColor, textColor and strokeColor are color resource IDs, not color ints, and each is
     * resolved against mActivity.
     */
    fun settingButtomStatus(
        spBtn: ShapeButton,
        splidColor: Int,
        textColor: Int,
        strokeColor: Int,
        msg: String
    ){
        // Fill and stroke are applied in one builder chain, and intoBackground pushes that chain
        // to the button background.
        spBtn.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(mActivity,splidColor))
            .setStrokeColor(ContextCompat.getColor(mActivity,strokeColor)).intoBackground()
        spBtn.textColorBuilder.setTextColor(ContextCompat.getColor(mActivity,textColor)).intoTextColor()
        spBtn.text = msg
    }


    /**
     * 状态统一处理
     */
    fun changeItemStatus(isTrue: Boolean,msg: String,spView: ShapeTextView){
        // msg is the action word, and the state prefix is added here. For example, msg "付款" with
        // isTrue false gives "未付款", with gray text and stroke on a white fill.
        if (isTrue){
            spView.text = "已${msg}"
            spView.setTextColor(ContextCompat.getColor(mActivity,R.color.white))
            spView.shapeDrawableBuilder.setStrokeColor(ContextCompat.getColor(mActivity,R.color.yellow_eea742))
                .setSolidColor(ContextCompat.getColor(mActivity,R.color.yellow_eea742))
                .intoBackground()
        }else{
            spView.setTextColor(ContextCompat.getColor(mActivity,R.color.gray_c))
            spView.text = "未${msg}"
            spView.shapeDrawableBuilder.setStrokeColor(ContextCompat.getColor(mActivity,R.color.gray_c))
                .setSolidColor(ContextCompat.getColor(mActivity,R.color.white))
                .intoBackground()
        }
    }
}
