/*
 * Follows the same paging flow as the completed-car list, driven by MyCarModel's maintenance list.
 * Page 1, from onStart or a refresh, replaces the adapter contents, while each load-more raises
 * indexNo and appends. The error observer and the list observer both read indexNo, which is also
 * exposed through a getter and a setter.
 */
package com.welvivia.guoshuoapp.ui.mycar

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.ui.base.BaseModelFragmet
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.mycar_layout.*

class MaintenanceFragment : BaseModelFragmet<MyCarModel>() {
    lateinit var mActivity: Context

    fun getIndexNo(): Int {
        return indexNo
    }

    // Changing the counter from outside changes how the next result is handled: a value of 1
    // replaces the list, and any other value appends.
    fun setIndexNo(indexNo: Int) {
        this.indexNo = indexNo
    }

     lateinit var mAdapter: MyCarAdapyer
    private var indexNo = 1
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = activity ?: context
    }

    companion object {
        fun newInstance(): MaintenanceFragment {
            val fragment = MaintenanceFragment()
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        // Resetting the counter here and clearing the no-more-data flag lets a returning screen
        // load fresh from page 1.
        indexNo = 1
        smartLayout.setNoMoreData(false)
        model.getMaintenceList(indexNo)
    }

    override fun setLayoutId(): Int {
        return R.layout.mycar_layout
    }

    override fun init() {
        indexNo = 1
        mAdapter = ViewProvider.initRecycler(recyclerLayout, mActivity as AppCompatActivity)
        smartLayout.setOnRefreshListener {
            indexNo = 1
            model.getMaintenceList(indexNo)
        }
        smartLayout.setOnLoadMoreListener {
            indexNo += 1
            model.getMaintenceList(indexNo)
        }
        model.errData.observe(this, Observer {
            ToastUtils.show(it)
            // A true result from endFailedLoad undoes the increment, so retrying load-more
            // requests the page that failed.
            if (ViewProvider.endFailedLoad(smartLayout)) indexNo--
        })
        model.maineneceList.observe(this, Observer {
            if (indexNo == 1) {
                if (smartLayout.isRefreshing)
                    smartLayout.finishRefresh()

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
                    // An empty page after the first, for example page 4 returning nothing, stops
                    // further load-more.
                    smartLayout.setNoMoreData(true)
                }
            }

        })
    }
}
