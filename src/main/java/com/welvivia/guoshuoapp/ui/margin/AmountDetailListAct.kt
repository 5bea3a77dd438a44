/*
 * Shows a paged list of balance changes from MarginModel, split by three tabs and driven by
 * pull-to-refresh and load-more. Two fields are shared state: pageType, the selected tab position,
 * and pageIndex, the 1-based page number. Every request passes both to
 * model.getavaMarginChangesPage. The detailData observer reads pageIndex to decide between
 * replacing and appending rows. The errorLive observer closes the refresh or load-more animation
 * and steps pageIndex back after a failed load-more. Tapping a row opens MyBillDetailActivity with
 * that row's ids.
 */
package com.welvivia.guoshuoapp.ui.margin

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.BillBean
import com.welvivia.guoshuoapp.ui.mybill.MyBillAdapter
import com.welvivia.guoshuoapp.ui.mybill.MyBillDetailActivity
import com.welvivia.guoshuoapp.utils.ScreenUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.views.DividerItemDecoration
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class AmountDetailListAct :  BaseModelActivity<MarginModel>() {
    /**
     * Position of the selected tab, 0 to 2, sent to the model unchanged.
     */
    var pageType:Int = 0
    /**
     * Must be set before each request, because the detailData observer reads it when the result
     * arrives to choose between replacing and appending.
     */
    var pageIndex:Int = 1
    lateinit var amountAdapter: MyBillAdapter
    override fun setLayoutId(): Int = R.layout.amountdetail_layout
    override fun init() {
        findViewById<TextView>(R.id.tvTitle).text = "收支明细"
        findViewById<ImageView>(R.id.ivBack).singleClick { finish() }
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText("全部"))
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText("收入"))
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText("支出"))
        // The tab listener is attached only after this call, so this selection triggers no
        // request; the first load is issued further down.
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.select()
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                pageType = tab?.position?:0
                pageIndex = 1
                // A new tab starts from page 1 and may have more pages, so the end-of-list flag
                // left by the previous tab is cleared.
                findViewById<SmartRefreshLayout>(R.id.smartLayout).setNoMoreData(false)
                model.getavaMarginChangesPage(pageType,pageIndex)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        findViewById<SmartRefreshLayout>(R.id.smartLayout).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                pageIndex = 1
                model.getavaMarginChangesPage(pageType,pageIndex)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.smartLayout).setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // Incremented before the request. If it fails, errorLive decrements it again: a
                // failed page 3 returns pageIndex to 2, so the next load-more asks for page 3
                // again.
                pageIndex++
                model.getavaMarginChangesPage(pageType,pageIndex)
            }

        })

        model.errorLive.observe(this,object :Observer<String?>{
            override fun onChanged(it: String?) {
                disfullPop()
                // Passing false ends the animation as a failed refresh.
                if(findViewById<SmartRefreshLayout>(R.id.smartLayout).isRefreshing) {
                    findViewById<SmartRefreshLayout>(R.id.smartLayout).finishRefresh(false)
                }
                if(findViewById<SmartRefreshLayout>(R.id.smartLayout).isLoading) {
                    findViewById<SmartRefreshLayout>(R.id.smartLayout).finishLoadMore(false)
                    // The guard keeps pageIndex at 1 or above.
                    if(pageIndex > 1) pageIndex--
                }
                ToastUtils.show(it)
            }

        })
        // Initial load with tab 0 and page 1; the full-screen popup is dismissed by whichever of
        // detailData or errorLive fires first.
        showfullPop()
        model.getavaMarginChangesPage(pageType,pageIndex)

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerItemDecoration(
                this,
                ScreenUtils.dpToPx(15),
                R.color.white
            )
        )
        amountAdapter = MyBillAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = amountAdapter
        model.detailData.observe(this,object :Observer<List<BillBean.DataBean>>{
            override fun onChanged(it: List<BillBean.DataBean>?) {
                disfullPop()
                // Page 1 comes from the first load, a refresh or a tab switch, so it replaces the
                // list; any later page is appended.
                if(pageIndex == 1){
                    if(findViewById<SmartRefreshLayout>(R.id.smartLayout).isRefreshing) {
                        findViewById<SmartRefreshLayout>(R.id.smartLayout).finishRefresh()
                    }
                    amountAdapter.setNewData(it)
                    // The empty view is inflated only once, when page 1 is empty and none is set
                    // yet; afterwards the adapter keeps it for later empty results.
                    if((it == null || it.size < 1 )   && amountAdapter.emptyView == null) {
                        //空值页面
                        val emptyView =
                            LayoutInflater.from(this@AmountDetailListAct)
                                .inflate(R.layout.singrecord_empty_layout, null)
                        val ivEm = emptyView.findViewById<ImageView>(R.id.iv_em)
            val tv_emTitle = emptyView.findViewById<TextView>(R.id.tv_emTitle)
            val tv_emMsg = emptyView.findViewById<TextView>(R.id.tv_emMsg)
            val tvOpen = emptyView.findViewById<TextView>(R.id.tvOpen)
            // The action button in the shared empty layout is hidden here.
            tvOpen.visibility = View.GONE
            ivEm.setImageResource(R.mipmap.iv_bill_empty)
            tv_emTitle.text = "暂无记录"
            tv_emMsg.text = "开通固定保证金，享受更多拍卖权益"
            amountAdapter.emptyView = emptyView
                    }
                }else{
                    if(findViewById<SmartRefreshLayout>(R.id.smartLayout).isLoading) {
                        findViewById<SmartRefreshLayout>(R.id.smartLayout).finishLoadMore()
                    }

                    amountAdapter.addData(it)
                    // An empty or null later page marks the end of the list, which stops load-more
                    // until a tab switch clears the flag.
                    if(it==null || (it.size) < 1){
                        findViewById<SmartRefreshLayout>(R.id.smartLayout).setNoMoreData(true)
                    }
                }
            }

        })
        amountAdapter.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {

                // The adapter's data is cast back to the bean list so that position can index the
                // clicked row.
                val listBean =
                    adapter?.data as List<BillBean.DataBean>
                val intent = Intent(
                    this@AmountDetailListAct,
                    MyBillDetailActivity::class.java
                )
                // The detail screen receives the row's recordId and opeType under these keys.
                intent.putExtra("recordId", listBean[position].recordId)
                intent.putExtra("opeType", listBean[position].opeType)
                startActivity(intent)
            }

        })
    }

}
