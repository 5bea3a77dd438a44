/*
 * Shows the user's cars as a paged list that is reloaded from page 1 every time the fragment
 * starts. Refresh and load-more both call model.getCarListData with the shared indexNo counter.
 * Results come back through allList, where indexNo == 1 replaces the adapter contents and higher
 * pages are appended. A failure rolls indexNo back when ViewProvider reports that it ended a
 * pending load. Each access to the refresh layout looks it up again from the fragment's view.
 */
package com.welvivia.guoshuoapp.ui.mycar

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.MyCarListBean
import com.welvivia.guoshuoapp.ui.base.BaseModelFragmet
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class AllMyCarFragment : BaseModelFragmet<MyCarModel>() {
    lateinit var mAdapter: MyCarAdapyer
    lateinit var mActivity: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Prefers the hosting activity, falling back to the attach context. The value is later
        // cast to AppCompatActivity for ViewProvider.
        mActivity = activity ?: context
    }

    companion object{
        fun newInstance(): AllMyCarFragment {
            val fragment = AllMyCarFragment()
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start from page 1, so the response replaces the list.
        indexNo = 1
        // Clears the no-more-data flag so load-more works again after a reload from page 1.
        view!!.findViewById<SmartRefreshLayout>(R.id.smartLayout).setNoMoreData(false)
        model.getCarListData(indexNo)
    }
    override fun setLayoutId(): Int {
        return R.layout.mycar_layout
    }

    var indexNo = 1
    override fun init() {
        mAdapter = ViewProvider.initRecycler(
            view!!.findViewById(R.id.recyclerLayout),
            mActivity as AppCompatActivity
        )
        indexNo = 1
        view!!.findViewById<SmartRefreshLayout>(R.id.smartLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    indexNo = 1
                    model.getCarListData(indexNo)
                }
            })
        view!!.findViewById<SmartRefreshLayout>(R.id.smartLayout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    indexNo++
                    model.getCarListData(indexNo)
                }

            })

        model.errData.observe(this, Observer {
            ToastUtils.show(it)
            // The counter is only stepped back when ViewProvider.endFailedLoad returns true. The
            // failed page is then requested again on the next load-more, e.g. a failed page 2
            // leaves indexNo at 1.
            if (ViewProvider.endFailedLoad(view!!.findViewById(R.id.smartLayout))) indexNo--
        })

        model.allList.observe(this,object : Observer<List<MyCarListBean>?> {
            override fun onChanged(it: List<MyCarListBean>?) {
                // For page 1, an empty or null result shows the empty view through ViewProvider;
                // the adapter data is replaced only when the list has items.
                if (indexNo==1){
                    if (view!!.findViewById<SmartRefreshLayout>(R.id.smartLayout).isRefreshing){
                        view!!.findViewById<SmartRefreshLayout>(R.id.smartLayout).finishRefresh()
                    }

                    if (it==null||it.size<1){
                        ViewProvider.setEmptyView(mAdapter, mActivity as AppCompatActivity)
                    }else{
                        mAdapter.setNewData(it)
                    }
                }else{
                    if (view!!.findViewById<SmartRefreshLayout>(R.id.smartLayout).isLoading){
                        view!!.findViewById<SmartRefreshLayout>(R.id.smartLayout).finishLoadMore()
                    }
                    // An empty later page marks the end of the data so the layout stops triggering
                    // load-more; otherwise the items are appended.
                    if (it==null||it.size<1){
                        view!!.findViewById<SmartRefreshLayout>(R.id.smartLayout).setNoMoreData(true)
                    }else{
                        mAdapter.addData(it!!)
                    }

                }
            }
        })

    }
}
