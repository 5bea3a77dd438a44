/*
 * Shows a paged list of package records with pull-to-refresh and load-more. Every request goes
 * through model.getRecordsList with the shared pageIndx, and results arrive on bagListLive, whose
 * observer reads pageIndx to choose between replacing the list (page 1) and appending to it.
 * errLive ends whichever spinner is running and shows the message. Both observers depend on
 * pageIndx still holding the page that was requested when the response arrives.
 */
package com.welvivia.guoshuoapp.ui.addpackage

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.PackageListBean
import com.welvivia.guoshuoapp.utils.EmptyListUtils
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.package_list_layout.*

class PackageListActivity : BaseModelActivity<AddPackageModel>() {
    override fun setLayoutId(): Int {
        return R.layout.package_list_layout
    }

    val listAdapter by lazy {
        PackageListAdapter()
    }

    // Page last requested. It starts at 1, is reset to 1 on refresh, is raised by load-more, and
    // is lowered again when a load-more fails.
    var pageIndx = 1

    override fun init() {
        model.getRecordsList(pageIndx)
        recycler.apply {
            layoutManager = LinearLayoutManager(this@PackageListActivity).apply { orientation = LinearLayoutManager.VERTICAL }
            adapter = listAdapter
        }
        smartLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndx = 1
                model.getRecordsList(pageIndx)
            }
        })

        smartLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageIndx++
                model.getRecordsList(pageIndx)
            }
        })

        model.bagListLive.observe(this, object : Observer<List<PackageListBean>?> {
            override fun onChanged(list: List<PackageListBean>?) {
                // Page 1 replaces the whole list. A null or empty result attaches the "暂无记录" empty
                // view once and clears the data.
                if (pageIndx == 1) {
                    //刷新完成
                    if (smartLayout.isRefreshing) smartLayout.finishRefresh()
                    listAdapter.setNewData(list)
                    if (list != null && list.size > 0) {
                        listAdapter.setNewData(list)
                    } else {
                        if (listAdapter.emptyView == null) {
                            listAdapter.emptyView = EmptyListUtils.setAdapterEmpty(listAdapter, "暂无记录")
                        }
                        listAdapter.setNewData(null)
                    }
                } else {
                    //加载完成
                    if (smartLayout.isLoading) smartLayout.finishLoadMore()
                    // A null or empty later page marks the list as having no more data, so
                    // load-more stops asking for further pages.
                    if (list == null || list.size < 1) {
                        //数据已经加载完成了
                        smartLayout.setNoMoreData(true)
                    }
                    if (list != null) listAdapter.addData(list)
                }
            }

        })

        model.errLive.observe(this, Observer {
            if (smartLayout.isRefreshing) smartLayout.finishRefresh(false)
            if (smartLayout.isLoading) {
                smartLayout.finishLoadMore(false)
                // Undoes the increment from onLoadMore so the next load-more asks for the failed
                // page again. For example, if page 3 fails, this drops to 2 and the next load-more
                // goes back to 3.
                if (pageIndx > 1) pageIndx--
            }
            ToastUtils.show(it)
        })
    }
}
