/*
 * Shows a paged list of fine records and lets the user refresh it, load more pages and open a
 * record's detail. The model's getFineRecordList(page) posts either to fineRecord or to errLive.
 * Both observers use indexPage to decide what to do with the result. Refresh resets indexPage to
 * 1, load-more raises it, and a failed load-more lowers it again.
 */
package com.welvivia.guoshuoapp.ui.paycontract

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.utils.ScreenUtils
import com.welvivia.guoshuoapp.views.DividerItemDecoration
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.pay_list_layout.*

class PayListActivity : BaseModelActivity<BreakContratModel>() {
    val itemAdapter by lazy { PayListAdapter() }
    // Page number of the latest request; page 1 replaces the list, higher pages are appended to
    // it.
    var indexPage = 1
    override fun setLayoutId(): Int {
        return R.layout.pay_list_layout
    }

    override fun init() {
        recycler.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        recycler.addItemDecoration(DividerItemDecoration(this, ScreenUtils.dpToPx(15), R.color.white))
        recycler.adapter = itemAdapter
        model.getFineRecordList(indexPage)
        // An error stops whichever spinner is running; a failed load-more steps the page back, so
        // a failure on page 3 leaves indexPage at 2 and the next load-more asks for page 3 again.
        model.errLive.observe(this, Observer {
            ToastUtils.show(it)
            if (smartLayout.isRefreshing) {
                smartLayout.finishRefresh()
            }
            if (smartLayout.isLoading) {
                smartLayout.finishLoadMore()
                if (indexPage > 1) {
                    indexPage--
                }
            }
        })
        model.fineRecord.observe(this, Observer {
            // Any result that arrives while indexPage is 1 is treated as a full reload, whether it
            // came from the first load or from a refresh.
            if (indexPage == 1) {
                if (smartLayout.isRefreshing) {
                    smartLayout.finishRefresh()
                }
                itemAdapter.setNewData(it)
                // The empty view is built once, on the first empty first page, and is reused after
                // that.
                if ((it == null || it.size < 1) && itemAdapter.emptyView == null) {
                    val inflate = LayoutInflater.from(this)
                        .inflate(R.layout.singrecord_empty_layout, null)
                    val iv_em = inflate.findViewById<ImageView>(R.id.iv_em)
                    val tv_emTitle = inflate.findViewById<TextView>(R.id.tv_emTitle)
                    val tv_emMsg = inflate.findViewById<TextView>(R.id.tv_emMsg)
                    val tvOpen = inflate.findViewById<TextView>(R.id.tvOpen)
                    tvOpen.visibility = View.GONE
                    tv_emMsg.visibility = View.GONE
                    iv_em.setImageResource(R.mipmap.iv_bill_empty)
                    tv_emTitle.text = "暂无记录"
                    itemAdapter.setEmptyView(inflate)
                }
            } else {
                if (smartLayout.isLoading) {
                    smartLayout.finishLoadMore()
                }


                itemAdapter.addData(it)

            }
        })
        smartLayout.setOnLoadMoreListener {
            indexPage++
            model.getFineRecordList(indexPage)
        }
        smartLayout.setOnRefreshListener {
            indexPage = 1
            model.getFineRecordList(indexPage)
        }
        itemAdapter.setOnItemClickListener { adapter, view, position ->
            val itemData = itemAdapter.data[position]
            val intents = Intent(this, PayContratDetailActivity::class.java)
            // The detail screen receives the tapped record's recordId under the key "contrats_id".
            intents.putExtra("contrats_id", itemData.recordId)
            startActivity(intents)
        }
    }

}
