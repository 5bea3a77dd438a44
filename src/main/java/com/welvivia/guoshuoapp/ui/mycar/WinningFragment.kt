/*
 * Shows a paged list of MyCarListBean items from MyCarModel in a RecyclerView wrapped by a
 * SmartRefreshLayout. Pull-to-refresh and onStart reset indexNo to 1, and load-more raises it by
 * one before calling model.getWiningList. The winingList observer reads indexNo to choose between
 * replacing the list (page 1) and appending to it (later pages). So indexNo must be updated before
 * each request, and the errData observer steps it back when a load fails.
 */
package com.welvivia.guoshuoapp.ui.mycar

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.MyCarListBean
import com.welvivia.guoshuoapp.ui.base.BaseModelFragmet
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

class WinningFragment : BaseModelFragmet<MyCarModel>() {

    companion object {
        fun newInstance(): WinningFragment {
            return WinningFragment()
        }
    }

    lateinit var mAdapter: MyCarAdapyer
    lateinit var mActivity: Context
    /**
     * Page number sent with the latest request; the list observer also reads it, so it must match
     * the request that is in flight.
     */
    var indexNo = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Falls back to the attach context when no activity is available; later code casts this to
        // AppCompatActivity.
        mActivity = activity ?: context
    }

    override fun onStart() {
        super.onStart()
        // Asks for page 1 again each time the fragment starts, not only the first time it is
        // shown, so the result replaces the list.
        indexNo = 1
        // Clears the end-of-list flag set by an earlier empty page, so load-more works again after
        // the reset to page 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout).setNoMoreData(false)
        model.getWiningList(indexNo)
    }

    override fun setLayoutId(): Int {
        return R.layout.mycar_layout
    }

    override fun init() {
        indexNo = 1
        mAdapter = ViewProvider.initRecycler(
            requireView().findViewById<RecyclerView>(R.id.recyclerLayout), mActivity as AppCompatActivity
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout).setOnRefreshListener { refreshLayout: RefreshLayout ->
            indexNo = 1
            model.getWiningList(indexNo)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout).setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            indexNo += 1
            model.getWiningList(indexNo)
        }

        model.errData.observe(this, Observer {
            ToastUtils.show(it)
            // When endFailedLoad returns true, the counter steps back so the next load-more asks
            // for the same page again; a failed page 3 leaves indexNo at 2.
            if (ViewProvider.endFailedLoad(requireView().findViewById(R.id.smartLayout))) indexNo -= 1
        })

        model.winingList.observe(this, Observer<List<MyCarListBean>> {
            // For page 1, the refresh spinner stops and the data replaces the list, or the empty
            // view shows when nothing came back.
            if (indexNo == 1) {
                if (requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout).isRefreshing) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout).finishRefresh()
                }
                if (it != null && it.size >= 1) {
                    mAdapter.setNewData(it)
                } else {
                    ViewProvider.setEmptyView(mAdapter, mActivity as AppCompatActivity)
                }
            } else {
                if (requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout).isLoading) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout)
                        .finishLoadMore()
                }
                // An empty or null later page marks the end of the data, which blocks load-more
                // until onStart resets the flag.
                if (it != null && it.size >= 1) {
                    mAdapter.addData(it)
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout)
                        .setNoMoreData(true)
                }
            }
        })

    }
}
