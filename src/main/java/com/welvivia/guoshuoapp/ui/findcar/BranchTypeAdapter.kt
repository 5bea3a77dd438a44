/*
 * Shows branch names in a list and highlights at most one row, coloring its name blue and showing
 * a right-side icon.
 */
package com.welvivia.guoshuoapp.ui.findcar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.BranchBean

class BranchTypeAdapter(val mActivity: AppCompatActivity) :
    BaseQuickAdapter<BranchBean, BaseViewHolder>(R.layout.item_branch_type) {
    /**
     * Adapter position of the highlighted row; -1 matches no row, and a new value shows only once
     * rows are bound again.
     */
    var selectPositon = -1
    override fun convert(helper: BaseViewHolder?, item: BranchBean?) {
        val tvBranch = helper?.getView<TextView>(R.id.tvBranchName)
        val ivRight = helper?.getView<ImageView>(R.id.ivRight)
        tvBranch?.text = item?.name
        if (selectPositon == helper?.adapterPosition) {
            ivRight?.visibility = View.VISIBLE
            tvBranch?.setTextColor(ContextCompat.getColor(mActivity, R.color.blue_4a71eb))
        } else {
            tvBranch?.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_3))
            ivRight?.visibility = View.GONE
        }
    }
}
