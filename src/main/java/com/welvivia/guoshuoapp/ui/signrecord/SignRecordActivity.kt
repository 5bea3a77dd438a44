/*
 * Shows a paged list of sign records with pull-to-refresh and load-more, fed by SignRecordModel's
 * LiveData. pageIdx is shared state: onResume and refresh reset it to 1, load-more increments it,
 * and the record observer reads it to choose between replacing and appending the list. Errors
 * close whichever spinner is active and undo a load-more increment. Tapping a record branches on
 * its recordState.
 */
package com.welvivia.guoshuoapp.ui.signrecord

import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.SignRecordListBean
import com.welvivia.guoshuoapp.ui.activity.SignContractActivity
import com.welvivia.guoshuoapp.ui.selttement.SettlementActivity
import com.welvivia.guoshuoapp.ui.vip.VipActivatedActivity
import com.welvivia.guoshuoapp.utils.ScreenUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.views.DividerItemDecoration
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class SignRecordActivity : BaseModelActivity<SignRecordModel>() {

    /**
     * Assigned in init. The observers and the item click listener read it.
     */
    lateinit var signAdapter: SignRecordAdapter

    /**
     * The page most recently requested, starting at 1. At 1 the observer replaces the adapter's
     * data; above 1 it appends.
     */
    var pageIdx = 1


    override fun setLayoutId(): Int {
        return R.layout.activity_sign_record
    }


    override fun onResume() {
        super.onResume()
        // Runs on first show and on every return, e.g. back from signing, reloading from page 1.
        pageIdx = 1
        model.contractBailRecords(pageIdx)
    }

    override fun init() {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        signAdapter = SignRecordAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerItemDecoration(
                this,
                ScreenUtils.dpToPx(15),
                R.color.white
            )
        )
        findViewById<RecyclerView>(R.id.recyclerView).adapter = signAdapter
        showfullPop()
        // Receives the signing URL requested by getSignLink. It closes the loading dialog opened
        // by the item click and opens SignContractActivity with type 1.
        model.signLiveData.observe(this, Observer {
            hideLoading()
            val intent = Intent(this, SignContractActivity::class.java)
            intent.putExtra("url", it)
            intent.putExtra("type", 1)
            startActivity(intent)
        })
        model.errorLive.observe(this, Observer {
            disfullPop()
            hideLoading()
            val refreshLayout = findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)
            if (refreshLayout.isRefreshing) {
                refreshLayout.finishRefresh()
            }
            if (refreshLayout.isLoading) {
                // Only a failed load-more rolls back. For example, if page 3 fails, pageIdx
                // returns to 2, so the next load-more asks for page 3 again.
                pageIdx -= 1
                refreshLayout.finishLoadMore()
            }
            ToastUtils.show(it)
        })
        model.recordLive.observe(this, Observer {
            disfullPop()
            // Page 1 means a first load or a refresh, so the list is replaced and stale rows
            // disappear.
            if (pageIdx == 1) {
                if (findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
                    findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).finishRefresh()
                }

                // The empty view is inflated once and kept on the adapter. It shows when page 1 is
                // null or empty, and its tvOpen button opens VipActivatedActivity.
                if ((it == null || it.isEmpty()) && signAdapter.emptyView == null) {
                    val emptyView =
                        LayoutInflater.from(this)
                            .inflate(R.layout.singrecord_empty_layout, null)
                    val tvOpen=emptyView.findViewById<TextView>(R.id.tvOpen)
                    tvOpen.singleClick {
                        val intent=Intent(this, VipActivatedActivity::class.java)
                        startActivity(intent)
                    }
                    signAdapter.emptyView = emptyView
                }
                signAdapter.setNewData(it)
            } else {
                // Later pages are added after the existing rows, then the load-more spinner is
                // closed.
                signAdapter.addData(it!!)
                if (findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).isLoading) {
                    findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).finishLoadMore()
                }
            }
        })

        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            pageIdx = 1
            model.contractBailRecords(pageIdx)
        }
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setOnLoadMoreListener {
            // pageIdx advances before the request and steps back if it fails.
            pageIdx += 1
            model.contractBailRecords(pageIdx)
        }

        signAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = signAdapter.data[position] as SignRecordListBean?
            bean?.let {
                // State 2 fetches a signing link and keeps the loading dialog until signLiveData
                // or errorLive fires. State 6 opens settlement with contract_id, and state 7 only
                // shows a toast. Any other state does nothing.
                if ("2" == it.recordState) {
                    showLoading("加载中...")
                    model.getSignLink(it.contractId)

                } else if ("6" == it.recordState){
                    val intent = Intent(this, SettlementActivity::class.java)
                    intent.putExtra("contract_id",it.contractId)
                    startActivity(intent)
                }else if ("7" == it.recordState){
                    ToastUtils.show("正在结算,请耐心等待")
                }
            }

        }
        findViewById<ImageView>(R.id.ivBack).singleClick {
            finish()
        }
    }


}
