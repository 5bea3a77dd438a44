/*
 * Binds each CertApplyListBean to an aduit_list_item row. The row shows typeName as the title and
 * applyStatusName as the status text. The status text is colored from the applyStatus code, and
 * the icon is chosen from the type string. The activity passed in serves only as the context for
 * resolving colors.
 */
package com.welvivia.guoshuoapp.ui.applyfordata

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.CertApplyListBean

/**
 * mActivity is read only inside convert, where it resolves color resources through ContextCompat.
 */
class AuditListAdapter(val mActivity: AppCompatActivity) :
    BaseQuickAdapter<CertApplyListBean, BaseViewHolder>(R.layout.aduit_list_item) {

    /**
     * Both the holder and the item are nullable, and a null for either leaves the row untouched.
     */
    override fun convert(helper: BaseViewHolder?, item: CertApplyListBean?) {

        helper?.apply {
            item?.let { bean ->
                val tvStatus = getView<TextView>(R.id.tvStatus)
                val ivIcon = getView<ImageView>(R.id.ivIcon);

                setText(R.id.tvCerfiName, bean.typeName)
                tvStatus.text = bean.applyStatusName
                // applyStatus is matched as a string, so "1" gives yellow_eea742, "2" gives
                // blue_4a71eb and "3" gives red. For example, an item with applyStatus "2" shows
                // its applyStatusName in blue_4a71eb.
                when (bean.applyStatus) {
                    "1" -> {
                        tvStatus.setTextColor(
                            ContextCompat.getColor(
                                mActivity,
                                R.color.yellow_eea742
                            )
                        );
                    }
                    "2" -> {
                        tvStatus.setTextColor(
                            ContextCompat.getColor(
                                mActivity,
                                R.color.blue_4a71eb
                            )
                        );
                    }
                    "3" -> {
                        tvStatus.setTextColor(
                            ContextCompat.getColor(
                                mActivity,
                                R.color.red
                            )
                        );
                    }

                }

                // Matching is exact and case-sensitive, so "IDcard" matches but "idcard" falls to
                // else. A null or unknown type gets iv_chanquan, the same image as titleDeed.
                when (bean.type) {
                    "titleDeed" -> {
                        ivIcon.setImageResource(R.mipmap.iv_chanquan);
                    }
                    "purchaseInvoice" -> {
                        ivIcon.setImageResource(R.mipmap.iv_gouzhishui);
                    }
                    "instructionManual" -> {
                        ivIcon.setImageResource(R.mipmap.iv_baoyangshouce);
                    }
                    "carPlate" -> {
                        ivIcon.setImageResource(R.mipmap.iv_xinchefapiao);
                    }
                    "license" -> {
                        ivIcon.setImageResource(R.mipmap.iv_xingshi);
                    }
                    "IDcard" -> {
                        ivIcon.setImageResource(R.mipmap.iv_shenfenzheng);
                    }
                    "strengthPolicy" -> {
                        ivIcon.setImageResource(R.mipmap.iv_jiaoqiangxian);
                    }
                    else -> {
                        ivIcon.setImageResource(R.mipmap.iv_chanquan);
                    }
                }

            }
        }
    }
}
