/*
 * Shows the user's bill records as a paged list, filtered by three tabs (all, income, expense),
 * with pull-to-refresh and load-more. The tab listener, refresh and load-more all call
 * model.myBillRecordsNew with the shared pageIdx and checkType fields. Results come back through
 * billLiveData, where pageIdx decides whether the page replaces the list or is appended. Failures
 * arrive on errorLiveData, which ends any running refresh or load and steps pageIdx back. Tapping
 * a row opens MyBillDetailActivity, passing that record's fields as extras.
 */
package com.welvivia.guoshuoapp.ui.mybill

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.BillBean
import com.welvivia.guoshuoapp.utils.ScreenUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.views.DividerItemDecoration
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.my_bill_layout.*

/**
 * 我的账单
 */
class MyBillActivity : BaseModelActivity<BillModel>() {
    lateinit var adapter: MyBillAdapter
    override fun setLayoutId(): Int {
        return R.layout.my_bill_layout
    }

    // Next page to request. It is reset to 1 on refresh and on a tab change, and raised by
    // load-more.
    private var pageIdx=1
    private var checkType = 0  //0 全部  1 收入  2 支出

    override fun init() {
        tvTitle.text = "我的账单"
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recycler.layoutManager=linearLayoutManager
        adapter= MyBillAdapter(this)
        recycler.addItemDecoration(DividerItemDecoration(this,ScreenUtils.dpToPx(15),R.color.white))
        recycler.adapter=adapter

        tabLayout.addTab(tabLayout.newTab().setText("全部"))
        tabLayout.addTab(tabLayout.newTab().setText("收入"))
        tabLayout.addTab(tabLayout.newTab().setText("支出"))

        // The tab listener is added further down, so selecting here does not send a request; the
        // first fetch is the explicit call just below.
        tabLayout.getTabAt(0)?.select()

        showfullPop()
        model.myBillRecordsNew(pageIdx,checkType)
        // If a load-more fails, pageIdx is stepped back so the same page is asked for again. For
        // example, a failed request for page 3 leaves pageIdx at 2, and the next load-more asks
        // for 3 again.
        model.errorLiveData.observe(this, Observer {
            ToastUtils.show(it)
            disfullPop()
            if (smartLayout.isRefreshing){
                smartLayout.finishRefresh(false)
            }
            if (smartLayout.isLoading){
                smartLayout.finishLoadMore(false)
                pageIdx--
            }
        })
        // Copies the tapped record's id, operation type, pay type, amount and formatted date into
        // extras for the detail screen.
        adapter.setOnItemClickListener { adapter, view, position ->
            val list = adapter.data as List<BillBean.DataBean>
            val intent = Intent(this@MyBillActivity, MyBillDetailActivity::class.java)
            intent.putExtra("recordId",list[position].recordId)
            intent.putExtra("opeType",list[position].opeType)
            intent.putExtra("payType",list[position].payType)
            intent.putExtra("opeAmount",list[position].opeAmount)
            intent.putExtra("opeDate",list[position].opeDateStr1)
            startActivity(intent)
        }

        model.billLiveData.observe(this,object : Observer<List<BillBean.DataBean>?> {
            override fun onChanged(it: List<BillBean.DataBean>?) {
                disfullPop()
                // The branch is chosen by pageIdx when the response arrives, so page 1 replaces
                // the adapter data and any later page is appended.
                if (pageIdx==1){
                    if (smartLayout.isRefreshing){
                        smartLayout.finishRefresh()
                    }
                    if (it==null||it.size==0){
                        // The empty view is inflated and set only once; later empty first pages
                        // reuse the one already attached.
                        if (adapter.emptyView==null){
                            val inflate =
                                LayoutInflater.from(this@MyBillActivity).inflate(R.layout.singrecord_empty_layout, null)
                            val tvOpen = inflate.findViewById<TextView>(R.id.tvOpen)
                            val iv_em = inflate.findViewById<ImageView>(R.id.iv_em)
                            val tv_emTitle = inflate.findViewById<TextView>(R.id.tv_emTitle)
                            val tv_emMsg = inflate.findViewById<TextView>(R.id.tv_emMsg)
                            tvOpen.visibility=View.GONE
                            iv_em.setImageResource(R.mipmap.iv_bill_empty)
                            tv_emTitle.text = "暂无记录"
                            tv_emMsg.text = "开通固定保证金，享受更多拍卖权益"
                            adapter.emptyView =inflate
                        }
                    }
                    adapter.setNewData(it)
                }else{
                    adapter.addData(it!!)
                    // An empty later page tells the refresh layout that nothing more can be
                    // loaded.
                    if (it==null||it.size<1){
                        smartLayout.setNoMoreData(true)
                    }
                    if (smartLayout.isLoading){
                        smartLayout.finishLoadMore()
                    }
                }
            }
        })

        tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                // Tab positions 0, 1 and 2 map straight onto the checkType codes. A null tab falls
                // back to 0, which is all records.
                checkType = p0?.position?:0
                pageIdx=1
                // A new filter starts again from page 1, so the no-more-data flag from the
                // previous filter is cleared.
                smartLayout.setNoMoreData(false)
                model.myBillRecordsNew(pageIdx,checkType)
            }
        })

        smartLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                pageIdx=1
                model.myBillRecordsNew(pageIdx,checkType)
            }

        })
        smartLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                pageIdx++
                model.myBillRecordsNew(pageIdx,checkType)
            }

        })
        ivBack.singleClick {
            finish()
        }

    }
}
