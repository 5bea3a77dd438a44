/*
 * Collects view helpers for the car list screens: list setup, the empty state, ending paging
 * spinners, and notice popups. initRecycler builds the MyCarAdapyer that setEmptyView later fills,
 * and endFailedLoad works with a SmartRefreshLayout whose caller keeps its own page counter. Each
 * dialog method builds a new BasePopupWindow from a layout, fills in any price as HTML so the
 * amount shows in red, wires a button to dismiss, and shows the popup centered. The object has no
 * fields, so no state is kept between calls.
 */
package com.welvivia.guoshuoapp.ui.mycar

import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.utils.ScreenUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.views.DividerItemDecoration
import razerdp.basepopup.BasePopupWindow

object ViewProvider {
    /**
     * Ends the refresh or load-more spinner after a failed request. Returns true when a load-more
     * failed, so the caller steps its page back and asks for that page again next time.
     */
    fun endFailedLoad(layout: SmartRefreshLayout): Boolean {
        // A refresh failure only closes its spinner, and the result then depends solely on whether
        // a load-more is also running.
        if (layout.isRefreshing) layout.finishRefresh(false)
        if (!layout.isLoading) return false
        layout.finishLoadMore(false)
        return true
    }

    fun initRecycler(recycler: RecyclerView, mActivity: AppCompatActivity): MyCarAdapyer {
        recycler.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        // Each call adds another decoration, so calling this twice on one RecyclerView stacks the
        // dividers.
        recycler.addItemDecoration(DividerItemDecoration(mActivity, ScreenUtils.dpToPx(15), R.color.white))
        val adaptter = MyCarAdapyer(mActivity)
        recycler.adapter = adaptter
        return adaptter
    }
    fun setEmptyView(
        mAdapter: MyCarAdapyer,
        mActivity: AppCompatActivity
    ) {
        // Clears the current rows so the empty view is shown. The view is inflated only on the
        // first call for an adapter, and later calls reuse it.
        mAdapter.setNewData(null)
        if (mAdapter.emptyView == null) {
            val emptyView = LayoutInflater.from(mActivity).inflate(R.layout.address_empty_layout, null, false)
            val tv1 = emptyView.findViewById<TextView>(R.id.tv1)
            val tv2 = emptyView.findViewById<TextView>(R.id.tv2)
            val ivmg =emptyView.findViewById<ImageView>(R.id.ivEmpty)
            // Hides both text lines of the shared empty layout, leaving only the car image.
            tv1.visibility = View.GONE
            tv2.visibility = View.GONE
            ivmg.setImageResource(R.mipmap.iv_empty_mycar)
            mAdapter.setEmptyView(emptyView)
        }
    }

    fun showHihtDialog(mActivity: AppCompatActivity, price1: String, price2: String) {
        val pop1 = object : BasePopupWindow(mActivity) {
            override fun onCreateContentView(): View {
                var view = createPopupById(R.layout.item_car_hiht_layout)
                return view
            }
        }
        val tvContent1 = pop1.getContentView().findViewById<TextView>(R.id.tvContent1)
        val tvContent2 = pop1.getContentView().findViewById<TextView>(R.id.tvContent2)
        // Html.fromHtml renders the font tag, so price1 shows in red inside the overdue-payment
        // line and price2 inside the overdue-pickup line.
        tvContent1.setText(Html.fromHtml("● 若逾期付款，我司将按照逾期时间和车辆的情况扣除保证金<font color =\"#FF0000\">"
                + price1 + "</font>元/每天/每车 。"))
        tvContent2.setText(Html.fromHtml("● 若逾期提车，我司将按照逾期时间和标的情况收取保管费<font color =\"#FF0000\">"
                + price2 + "</font>元/每天/每车。"))
        val view= pop1.getContentView().findViewById<View>(R.id.btnHiti)
        // The confirm button only closes the popup.
        view.singleClick{
            pop1.dismiss()
        }
        // Each call builds and shows a new popup, so calling it again while one is open shows a
        // second one.
        pop1.setPopupGravity(Gravity.CENTER)
        pop1.showPopupWindow()
    }

    fun showMaintencehihtDialog(
        mActivity: AppCompatActivity,
        price: String
    ) {
        val pop1 = object : BasePopupWindow(mActivity) {
            override fun onCreateContentView(): View {
                var view = createPopupById(R.layout.maintence_car_hiht_layout)
                return view
            }
        }
        val tvContent = pop1.findViewById<TextView>(R.id.tvContent)
        // The price is placed in red inside the overdue-transfer clause.
        tvContent.setText(Html.fromHtml("2.过户逾期：若逾期没能完成维修、过户，乙方需承担违约责任，每逾期一日，从保证金中扣除<font color =\"#FF0000\">"+price+"</font>，若给甲方或委托方造成损失，甲方可继续追偿。"))
        val view= pop1.getContentView().findViewById<View>(R.id.btnHiti)
        view.singleClick{
            pop1.dismiss()
        }
        pop1.setPopupGravity(Gravity.CENTER)
        pop1.showPopupWindow()
    }
    /**
     * Shows a fixed step guide with no price. Unlike the two notice dialogs, its dismiss button id
     * is btnHitis.
     */
    fun showMaintenceSteptDialog(    mActivity: AppCompatActivity){
        val pop1 = object : BasePopupWindow(mActivity) {
            override fun onCreateContentView(): View {
                var view = createPopupById(R.layout.maintence_car_step_layout)
                return view
            }
        }
        val view= pop1.getContentView().findViewById<View>(R.id.btnHitis)
        view.singleClick{
            pop1.dismiss()
        }
        pop1.setPopupGravity(Gravity.CENTER)
        pop1.showPopupWindow()
    }
}
