/*
 * Shows the user's bound bank cards in a paged list and lets them add, remove or pick a card. The
 * list is loaded through model.getBankList, and the activity observes three model streams:
 * listData fills the list, deleData removes a row, and errorData shows a message. pageIndex is the
 * shared state between the refresh, load-more and listData handlers, and it decides whether a
 * response replaces or extends the list. When the screen is opened with "is_need_result", tapping
 * a card sends it back to the caller instead of doing nothing.
 */
package com.welvivia.guoshuoapp.ui.bankmanager

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.CardBean
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.ScreenUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.views.DividerItemDecoration
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MyBankListActivity : BaseModelActivity<BankModel>() {

    lateinit var bankAdapter: BankAdapter
    /**
     * Starts at 1 for the first page. Each request must set it before calling getBankList, because
     * the listData observer reads it to choose between replacing and appending.
     */
    var pageIndex = 1   //页码
    override fun setLayoutId(): Int {
        return R.layout.bank_list_layout
    }

    /**
     * Stays -1 when the caller passed no "is_need_result" extra; any other value turns item taps
     * into a card pick.
     */
    private var inNeed = -1

    override fun init() {
        inNeed = intent.getIntExtra("is_need_result", -1)
        var linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recycler).layoutManager = linearLayoutManager
        //设置分割线
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
            DividerItemDecoration(
                this,
                ScreenUtils.dpToPx(10),
                R.color.white
            )
        )
        bankAdapter = BankAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = bankAdapter
        initLisenner()
    }


    override fun onStart() {
        super.onStart()
        // The list reloads from page 1 every time the screen becomes visible, for example after
        // coming back from AddBankActivityStepOne, so a newly added card shows up.
        pageIndex = 1
        model.getBankList(pageIndex)
    }


    /**
     * Builds the empty view only once; later calls find emptyView already set and skip the work.
     */
    fun setAdapterEmptyView() {
        if (bankAdapter.emptyView == null) {

            val emptyView =
                LayoutInflater.from(this).inflate(R.layout.address_empty_layout, null, false);
            var ivEmpty = emptyView.findViewById<ImageView>(R.id.ivEmpty)
            var tv1 = emptyView.findViewById<TextView>(R.id.tv1)
            var tv2 = emptyView.findViewById<TextView>(R.id.tv2)
            tv2.visibility = View.GONE
            tv1.setText("未绑定银行卡")
            ivEmpty.setImageResource(R.mipmap.iv_bank_empty)
            bankAdapter.emptyView = emptyView
        }
    }

    private fun initLisenner() {
        bankAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = bankAdapter.data.get(position)
            // Only pick mode returns the tapped card. In the normal mode a tap has no effect.
            if (inNeed!=-1){
                val intent = Intent()
                //传数据
                intent.putExtra("cardBean",bean)
                // The caller gets result code 33 with the card under the "cardBean" extra.
                setResult(33, intent)
                finish()
            }
        }
        model.listData.observe(this, {
            // Page 1 replaces the whole list and ends a pull-to-refresh. Later pages are appended
            // instead. For example, after two load-mores pageIndex is 3, so that response is added
            // to the end; if page 3 comes back empty, load-more is switched off.
            if (pageIndex == 1) {
                bankAdapter.setNewData(it.list)

                if (findViewById<SmartRefreshLayout>(R.id.smartLayout).isRefreshing) {
                    findViewById<SmartRefreshLayout>(R.id.smartLayout).finishRefresh()
                }
                if (null == it || it.list == null || it.list.size < 1) {
                    setAdapterEmptyView()
                }
            } else {
                if (findViewById<SmartRefreshLayout>(R.id.smartLayout).isLoading) {
                    findViewById<SmartRefreshLayout>(R.id.smartLayout).finishLoadMore()
                }
                bankAdapter.addData(it.list)
                if (null == it || it.list == null || it.list.size < 1) {
                    findViewById<SmartRefreshLayout>(R.id.smartLayout).setNoMoreData(true)
                }
            }
        })

        // Whatever value the delete stream emits is passed to bankAdapter.remove. When the last
        // row goes, the empty view is shown.
        model.deleData.observe(this, {
            ToastUtils.show("解绑成功")
            // Sets one-second add and remove animations just before removal, so the unbound card
            // fades out visibly.
            val defaultItemAnimator: DefaultItemAnimator = DefaultItemAnimator()
            defaultItemAnimator.addDuration = 1000
            defaultItemAnimator.removeDuration = 1000
            findViewById<RecyclerView>(R.id.recycler).itemAnimator = defaultItemAnimator
            bankAdapter.remove(it)

            if (bankAdapter.data.size < 1) {
                setAdapterEmptyView()
            }
        })


        // Stops whichever refresh or load-more spinner is running, so the layout doesn't stay
        // stuck in a loading state after a failed request.
        model.errorData.observe(this, {
            ToastUtils.show(it)
            if (findViewById<SmartRefreshLayout>(R.id.smartLayout).isRefreshing) {
                findViewById<SmartRefreshLayout>(R.id.smartLayout).finishRefresh()
            }
            if (findViewById<SmartRefreshLayout>(R.id.smartLayout).isLoading) {
                findViewById<SmartRefreshLayout>(R.id.smartLayout).finishLoadMore()
            }
        })


        val button = findViewById<Button>(R.id.btnAddBank)
        button.singleClick {
            val intent = Intent(
                this,
                AddBankActivityStepOne::class.java
            )
            startActivity(intent)
        }

        //刷新
        findViewById<SmartRefreshLayout>(R.id.smartLayout).setOnRefreshListener {
            pageIndex = 1
            model.getBankList(pageIndex)
        }

        //加载更多
        findViewById<SmartRefreshLayout>(R.id.smartLayout).setOnLoadMoreListener {
            // The page number is raised before the request, so the response lands in the append
            // branch of the listData observer.
            pageIndex += 1
            model.getBankList(pageIndex)
        }


        bankAdapter.setOnItemChildClickListener { adapter, view, position ->

            val bean = bankAdapter.data.get(position) as CardBean
            when (view.id) {
                // Confirming the dialog deletes the card by its id. The row position is passed
                // along with it so the matching row can then be removed.
                R.id.tvMore -> {
                    //更多：删除
                    DialogUtils.coustomPopupWindow(
                        this,
                        "提示",
                        "确定删除此银行卡吗？",
                        "确定",
                        true,
                        "取消"
                    ) {
                        //删除银行卡
                        model.deleteAddressById(bean.id, position)
                    }
                }
            }

        }
    }
}
