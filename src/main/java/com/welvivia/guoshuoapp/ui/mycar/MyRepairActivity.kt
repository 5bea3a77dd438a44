/*
 * Shows a paged list of repair cars, loading pages through the model's getMaintenceList and
 * showing results in a MyCarAdapyer. The page counter indexNo is shared by the refresh and
 * load-more listeners and the list observer. The listeners set it before each request, and the
 * observer reads it when data arrives to choose between replacing and appending. Errors are
 * handled twice: one observer shows a toast, the other closes the spinner and rolls back a failed
 * load-more page.
 */
package com.welvivia.guoshuoapp.ui.mycar

import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import kotlinx.android.synthetic.main.layout_repair_mycar.*

/**
 * 维修车辆
 */
class MyRepairActivity : BaseModelActivity<MyCarModel>() {
    lateinit var mAdapter: MyCarAdapyer
    var indexNo = 1
    override fun setLayoutId(): Int {
        return R.layout.layout_repair_mycar
    }

    // Reloads the first page whenever the screen becomes visible again.
    override fun onStart() {
        super.onStart()
        indexNo = 1
        // Clears any end-of-list flag so load-more works again after the reload.
        smartLayout.setNoMoreData(false)
        model.getMaintenceList(indexNo)
    }

    override fun init() {
        mAdapter = ViewProvider.initRecycler(findViewById(R.id.recycler), this);
        smartLayout.setOnRefreshListener {
            indexNo = 1
            model.getMaintenceList(indexNo)
        }
        smartLayout.setOnLoadMoreListener {
            indexNo++
            model.getMaintenceList(indexNo)
        }
        model.errData.observe(this, ErrorToastObserver)
        model.errData.observe(this, {
            // A failed load-more steps indexNo back, so failing page 3 leaves it at 2 and the next
            // pull asks for 3 again.
            if (ViewProvider.endFailedLoad(smartLayout)) indexNo--
        })
        model.maineneceList.observe(this, {
            // Page 1 replaces the list, and an empty first page shows the empty view.
            if (indexNo == 1) {
                if (smartLayout.isRefreshing) {
                    smartLayout.finishRefresh()
                }
                if (it == null || it.size < 1) {
                    ViewProvider.setEmptyView(mAdapter, this)
                } else {
                    mAdapter.setNewData(it);
                }
            } else {
                if (smartLayout.isLoading) {
                    smartLayout.finishLoadMore()
                }
                // An empty later page means the end of the list and stops further load-more.
                if (it == null || it.size < 1) {
                    smartLayout.setNoMoreData(true)
                } else {
                    mAdapter.addData(it)
                }
            }
        })
    }
}
