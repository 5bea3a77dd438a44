/*
 * Lists the winning-bid cars from MyCarModel with page-based refresh and load-more. Refresh and
 * onStart request page 1, while load-more raises indexNo. The two observers use indexNo to decide
 * whether a result replaces the list, shows the empty view, appends, or ends paging.
 */
package com.welvivia.guoshuoapp.ui.mycar

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.layout_applycerfits_mycar.*

class MyApplyCerfitsActivity : BaseModelActivity<MyCarModel>() {
     lateinit var mAdapter: MyCarAdapyer
    var indexNo = 1
    override fun setLayoutId(): Int {
        return R.layout.layout_applycerfits_mycar
    }

    override fun onStart() {
        super.onStart()
        // Reloads the first page each time the activity starts.
        indexNo = 1
        smartLayout.setNoMoreData(false)
        model.getWiningList(indexNo)
    }

    override fun init() {
        // The activity itself is passed as the host for the recycler setup, so no separate context
        // field is needed.
        mAdapter = ViewProvider.initRecycler(recycler, this as AppCompatActivity)
        smartLayout.setOnRefreshListener {
            indexNo = 1
            model.getWiningList(indexNo)
        }
        smartLayout.setOnLoadMoreListener {
            indexNo += 1
            model.getWiningList(indexNo)
        }
        model.errData.observe(this, Observer {
            ToastUtils.show(it)
            // When endFailedLoad returns true the counter steps back, so the next load-more asks
            // for the failed page again; for example, a failed page 2 leaves indexNo at 1.
            if (ViewProvider.endFailedLoad(smartLayout)) indexNo--
        })
        // The errData observer ends the refresh or load-more spinner on a failure; this observer
        // ends it on success.
        model.winingList.observe(this, Observer {
            if (indexNo == 1) {
                if (smartLayout.isRefreshing)
                    smartLayout.finishRefresh()
                // A null list counts as size 0 here, so it falls into the empty-view branch.
                if (it?.size ?: 0 >= 1) {
                    mAdapter.setNewData(it)
                } else {
                    ViewProvider.setEmptyView(mAdapter, this as AppCompatActivity)
                }
            } else {
                if (smartLayout.isLoading)
                    smartLayout.finishLoadMore()
                if (it?.size ?: 0 >= 1) {
                    mAdapter.addData(it)
                } else {
                    smartLayout.setNoMoreData(true)
                }
            }

        })

    }
}
