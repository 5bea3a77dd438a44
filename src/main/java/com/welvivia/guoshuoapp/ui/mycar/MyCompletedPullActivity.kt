/*
 * Shows the completed-car list with pull-to-refresh and load-more paging, backed by
 * MyCarModel.getCompletedList. indexNo is shared by every handler and holds the page last asked
 * for. onStart and refresh reset it to 1, and load-more increments it. A failed load can roll it
 * back. The completeList observer reads indexNo to decide whether a result replaces the adapter's
 * data (page 1) or is appended (later pages).
 */
package com.welvivia.guoshuoapp.ui.mycar

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MyCompletedPullActivity: BaseModelActivity<MyCarModel>() {

    lateinit var mAdapter:MyCarAdapyer
    /**
     * Page number sent with the next request; starts at 1.
     */
    var indexNo=1
    override fun setLayoutId(): Int {
        return R.layout.mycar_comlered_layout
    }

    override fun onStart() {
        super.onStart()
        // This runs every time the screen comes back into view and reloads from page 1.
        indexNo=1
        // Clears any earlier end-of-list state so load-more works again after the reload.
        findViewById<SmartRefreshLayout>(R.id.smartLayout).setNoMoreData(false)
        model.getCompletedList(indexNo)
    }


    override fun init() {
        /**
         * 初始化Recycler 并开启分页加载
         */
        mAdapter=ViewProvider.initRecycler(findViewById<RecyclerView>(R.id.recyclerLayout) as RecyclerView,this)

        findViewById<SmartRefreshLayout>(R.id.smartLayout).setOnRefreshListener {
            indexNo=1
            model.getCompletedList(indexNo)
        }
        findViewById<SmartRefreshLayout>(R.id.smartLayout).setOnLoadMoreListener {
            indexNo+=1
            model.getCompletedList(indexNo)
        }
        model.errData.observe(this@MyCompletedPullActivity, Observer {
            ToastUtils.show(it)
            // When endFailedLoad returns true, indexNo steps back so the next load-more retries
            // the same page. For example, page 3 fails, indexNo drops to 2, and the next load-more
            // asks for page 3 again.
            if(ViewProvider.endFailedLoad(findViewById(R.id.smartLayout))) indexNo-=1
        })

        model.completeList.observe(this@MyCompletedPullActivity, Observer {
            if(indexNo==1){
                if(findViewById<SmartRefreshLayout>(R.id.smartLayout).isRefreshing){
                    findViewById<SmartRefreshLayout>(R.id.smartLayout).finishRefresh()
                }
                // A null or empty first page shows the empty view instead of replacing the data.
                if(it!=null&&it.size>=1){
                    mAdapter.setNewData(it)
                }else{
                    ViewProvider.setEmptyView(mAdapter,this@MyCompletedPullActivity)
                }
            }else{
                if(findViewById<SmartRefreshLayout>(R.id.smartLayout).isLoading){
                    findViewById<SmartRefreshLayout>(R.id.smartLayout).finishLoadMore()
                }
                if(it!=null&&it.size>=1){
                    mAdapter.addData(it)
                }else{
                    // An empty later page marks the end of the list and stops further load-more
                    // until the state is cleared, as onStart does.
                    findViewById<SmartRefreshLayout>(R.id.smartLayout).setNoMoreData(true)
                }
            }
        })
    }


}
