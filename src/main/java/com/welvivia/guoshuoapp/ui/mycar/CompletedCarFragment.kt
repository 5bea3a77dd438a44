/*
 * Shows a paged list from MyCarModel's completed list inside a pull-to-refresh layout. onStart and
 * the refresh gesture both request page 1, and each load-more asks for the next page. Both
 * observers share the indexNo counter to decide what a result means. A result that arrives while
 * indexNo is 1 replaces the adapter's data or shows the empty view. A later page is appended, or,
 * if it is empty, marks that no more data exists.
 */
package com.welvivia.guoshuoapp.ui.mycar

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.ui.base.BaseModelFragmet
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.mycar_layout.*

class CompletedCarFragment : BaseModelFragmet<MyCarModel>() {

    lateinit var mActivity: Context

     lateinit var mAdapter: MyCarAdapyer
    var indexNo = 1
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Falls back to the given context when the fragment has no activity yet, and later code
        // casts this value to AppCompatActivity.
        mActivity = activity ?: context
    }

    companion object {
        fun newInstance(): CompletedCarFragment {
            val fragment = CompletedCarFragment()
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        // Requests page 1 each time the fragment starts, so the result replaces the list.
        indexNo = 1
        smartLayout.setNoMoreData(false)
        model.getCompletedList(indexNo)
    }

    override fun setLayoutId(): Int {
        return R.layout.mycar_layout
    }

    override fun init() {
        indexNo = 1
        mAdapter = ViewProvider.initRecycler(recyclerLayout, mActivity as AppCompatActivity)
        smartLayout.setOnRefreshListener {
            indexNo = 1
            model.getCompletedList(indexNo)
        }
        smartLayout.setOnLoadMoreListener {
            indexNo += 1
            model.getCompletedList(indexNo)
        }
        model.errData.observe(this, Observer {
            ToastUtils.show(it)
            // When endFailedLoad returns true the counter steps back, so a failed load of page 3
            // leaves indexNo at 2 and the next load-more asks for page 3 again.
            if (ViewProvider.endFailedLoad(smartLayout)) indexNo--
        })
        model.completeList.observe(this, Observer {
            if (indexNo == 1) {
                if (smartLayout.isRefreshing)
                    smartLayout.finishRefresh()

                // Elvis binds tighter than >=, so a null list counts as size 0 and takes the empty
                // branch.
                if (it?.size ?: 0 >= 1) {
                    mAdapter.setNewData(it)
                } else {
                    ViewProvider.setEmptyView(mAdapter, mActivity as AppCompatActivity)
                }
            } else {
                if (smartLayout.isLoading)
                    smartLayout.finishLoadMore()

                if (it?.size ?: 0 >= 1) {
                    mAdapter.addData(it)
                } else {
                    // An empty later page switches off further load-more until onStart clears the
                    // flag.
                    smartLayout.setNoMoreData(true)
                }
            }

        })
    }
}
