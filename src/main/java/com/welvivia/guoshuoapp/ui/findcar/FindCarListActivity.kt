/*
 * Shows a paged list of find-car records backed by FindCarModel. Loads are requested through
 * model.findCarList with pageIndex, and results come back on listData, where pageIndex decides
 * whether rows are replaced or appended. Failed loads arrive on errorData, which closes the active
 * spinner and shows a toast. Deleting goes through a confirmation popup to model.deleCarById, and
 * deleData then removes the row.
 */
package com.welvivia.guoshuoapp.ui.findcar

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.ScreenUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.views.DividerItemDecoration
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.find_carlist_layout.*

/**
 * 找车
 */
class FindCarListActivity : BaseModelActivity<FindCarModel>() {
    lateinit var carAdapter: FindCarAdapter
    // Page number of the latest request, starting at 1; the listData observer reads it to decide
    // between replacing and appending rows.
    private var pageIndex = 1

    override fun setLayoutId(): Int {
        return R.layout.find_carlist_layout
    }

    override fun init() {
        val linga = LinearLayoutManager(this);
        linga.orientation = RecyclerView.VERTICAL
        recycler.layoutManager = linga
        recycler.addItemDecoration(
            DividerItemDecoration(
                this,
                ScreenUtils.dpToPx(10),
                R.color.white
            )
        )
        carAdapter = FindCarAdapter()
        recycler.adapter = carAdapter
        initLisenner()
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the screen becomes visible, so returning from FindCarInfoActivity
        // reloads the list from the first page.
        pageIndex = 1
        model.findCarList(pageIndex)
    }

    /**
     * 空布局
     */
    fun initAdapterEmptyView() {
        // The placeholder is inflated only once; later calls, such as the one after each delete,
        // keep the view already set.
        if (carAdapter.emptyView == null) {
            val show =
                LayoutInflater.from(this).inflate(R.layout.address_empty_layout, null, false)
            val ivEmpty = show.findViewById<ImageView>(R.id.ivEmpty)
            val tv1 = show.findViewById<TextView>(R.id.tv1)
            val tv2 = show.findViewById<TextView>(R.id.tv2)
            tv2.text = "点击下方按钮添加我要找车"
            tv1.text = "暂无记录"
            ivEmpty.setImageResource(R.mipmap.iv_findcar_empty)
            carAdapter.setEmptyView(show)
        }
    }

    fun initLisenner() {
        model.listData.observe(this, Observer {
            // Page 1 comes from onStart or pull-to-refresh; a null or empty result installs the
            // placeholder before setNewData replaces every row.
            if (pageIndex == 1) {
                if (smartLayout.isRefreshing)
                    smartLayout.finishRefresh()
                if (it == null || it.records == null || it.records.size < 1) {
                    initAdapterEmptyView()
                }
                carAdapter.setNewData(it?.records)
            } else {
                if (smartLayout.isLoading)
                    smartLayout.finishLoadMore()
                // On later pages an empty result marks the list as having no more data, so
                // load-more stops firing; non-empty records are appended.
                if (it == null || it.records == null || it.records.size < 1) {
                    smartLayout.setNoMoreData(true)
                }
                it?.records?.let { records -> carAdapter.addData(records) }
            }
        })
        model.errorData.observe(this, Observer {
            if (smartLayout.isRefreshing)
                smartLayout.finishRefresh(false)
            // Only a failed load-more rolls pageIndex back, so the next pull-up retries that page:
            // if page 3 fails, pageIndex returns to 2 and the next load-more asks for 3 again.
            if (smartLayout.isLoading) {
                smartLayout.finishLoadMore(false)
                pageIndex--
            }
            ToastUtils.show(it)
        })
        smartLayout.setOnRefreshListener {
            pageIndex = 1
            model.findCarList(pageIndex)
        }
        smartLayout.setOnLoadMoreListener {
            pageIndex++
            model.findCarList(pageIndex)
        }
        singleClick(btnFindCar){
            startActivity(Intent(this,FindCarInfoActivity::class.java))
        }
        // The value from deleData goes to carAdapter.remove, and the placeholder check covers the
        // list becoming empty.
        model.deleData.observe(this, Observer {
            carAdapter.remove(it)
            initAdapterEmptyView()
        })

        carAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = carAdapter.data[position]
            when (view.id) {
                R.id.tvDele -> {
                    // The model is called only after the popup's confirm button, with both the
                    // row's id and its position.
                    DialogUtils.coustomPopupWindow(this,"提示","确定删除此条记录吗？","确定",true,"取消",View.OnClickListener {
                        model.deleCarById(bean.id,position)
                    })
                }
            }
        }
    }


}
