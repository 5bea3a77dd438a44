/*
 * Binds each CertsBean to a certs_list_item row, showing typeName as the title and picking the
 * icon from the type string. It uses the same type-to-image mapping as AuditListAdapter but
 * applies no status text or coloring.
 */
package com.welvivia.guoshuoapp.ui.applyfordata

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.CertsBean

/**
 * The base adapter is given the row layout id, which it uses to create each row.
 */
class CertsAdapter : BaseQuickAdapter<CertsBean, BaseViewHolder>(R.layout.certs_list_item) {


    /**
     * A null holder or item leaves the row as it was.
     */
    override fun convert(helper: BaseViewHolder?, item: CertsBean?) {
        helper?.apply {
            item?.let {bean->
                val tvStatus = getView<TextView>(R.id.tvStatus)
                val ivIcon = getView<ImageView>(R.id.ivIcon);

                setText(R.id.tvCerfiName,bean.typeName)
                // Matching is exact on the string, so a null or unlisted type such as "carplate"
                // gets iv_chanquan, the titleDeed image.
                when(bean.type) {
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
                    else ->{
                        ivIcon.setImageResource(R.mipmap.iv_chanquan);
                    }
                }

            }
        }
    }


}
