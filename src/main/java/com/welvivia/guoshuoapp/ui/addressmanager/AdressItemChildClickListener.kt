/*
 * Handles taps on the delete, edit and set-default buttons inside an address list row, finding the
 * row's AddressListBean by position in the activity's adapter. Delete asks for confirmation in a
 * popup before passing the id and position to the activity's model. Edit opens the detail screen
 * with the bean as a serializable extra. Set-default calls the model only when the bean has an id.
 * Results come back through the observers the activity registers on its model.
 */
package com.welvivia.guoshuoapp.ui.addressmanager

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.AddressListBean
import com.welvivia.guoshuoapp.utils.DialogUtils
import java.io.Serializable

internal class AdressItemChildClickListener(activity: AdressListActivity):BaseQuickAdapter.OnItemChildClickListener{
   private var activity:AdressListActivity =activity
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int) {
        var bean: AddressListBean? = null
        bean = activity.addressAdapter.data[position] as AddressListBean?
        when (view.id) {
            R.id.tvDele -> {
                DialogUtils.coustomPopupWindow(activity,
                    "提示",
                    "确定要删除吗？",
                    "确定",
                    true,
                    "取消",
                    View.OnClickListener {
                        activity.model.deleteAddressById(bean?.id.toString(), position)
                    })
            }
            R.id.tvEdit -> {
                var intent = Intent(activity, AdressDetailActivity::class.java)
                intent.putExtra("address_bean", bean as Serializable?)
                activity.startActivity(intent)
            }
            R.id.tvNormal -> {
                // Nothing is sent when the bean or its id is null.
                bean?.id?.let { activity.model.setNomal(it, position) }
            }
        }
    }
}
