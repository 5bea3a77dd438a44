/*
 * Shows the user's addresses in a paged pull-to-refresh list and reacts to results the model
 * publishes as LiveData. pageIndex is state shared by all of these handlers: onStart and refresh
 * reset it to 1, load-more increments it, a failed load-more decrements it, and the list observer
 * reads it to choose between replacing and appending rows. Delete and set-default start from the
 * row child-click listener; a successful delete removes the row, and a successful set-default
 * reloads page one. Tapping a row either returns it to the caller or opens its detail screen.
 */
package com.welvivia.guoshuoapp.ui.addressmanager

import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.AddressListBean
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.ScreenUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.views.DividerItemDecoration
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.address_list_layout.*
import java.io.Serializable

class AdressListActivity : BaseModelActivity<AdressModel>() {
    override fun setLayoutId(): Int =
        R.layout.address_list_layout
    lateinit var addressAdapter: AddressAdapter
    /**
     * 1-based number of the page last requested.
     */
    var pageIndex: Int = 1
    var comeSouse: String?=null
    override fun init() {
        // When the extra is absent this stays null, so row taps open the detail screen instead of
        // returning a result.
        comeSouse=intent.getStringExtra("comeSouse")
        var manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        addressRecycler.layoutManager = manager
        addressRecycler.addItemDecoration(
            DividerItemDecoration(
                this,
                ScreenUtils.dpToPx(10),
                R.color.white
            )
        )
        addressAdapter = AddressAdapter()
        addressRecycler.adapter = addressAdapter
        initLisenner()
    }

    override fun onStart() {
        super.onStart()
        // Reloads from page 1 on every start, so changes made on the detail screen show up on
        // return.
        pageIndex = 1
        model.getAddressList(pageIndex)
    }

    fun initEmptyView() {
        // Inflates only once; later calls keep the existing empty view.
        if (addressAdapter.emptyView == null) {
            var view =
                LayoutInflater.from(this).inflate(R.layout.address_empty_layout, null, false)
            addressAdapter.setEmptyView(view)
        }
    }

    fun initLisenner() {
        model.listData.observe(this, Observer {
            // Page 1 replaces every row. For example, a refresh returning 3 records leaves exactly
            // those 3, and a null or empty result shows the empty view.
            if (pageIndex == 1) {
                if (it == null || it.records == null || it.records.size < 1) {
                    initEmptyView()
                }
                addressAdapter.setNewData(it?.records)
                if (smartLayout.isRefreshing) {
                    smartLayout.finishRefresh()
                }
            } else {
                if (smartLayout.isLoading) {
                    smartLayout.finishLoadMore()
                }
                it?.records?.let { records -> addressAdapter.addData(records) }
                // A null or empty further page marks the list as having no more data.
                if (it == null || it.records == null || it.records.size < 1) {
                    smartLayout.setNoMoreData(true)
                }
            }

        })
        model.deleData.observe(this, Observer {
            var dialog =
                DialogUtils.showSuccessDialog(this, "成功")
            // Dismisses the success dialog after 3 seconds, but only while the activity is still
            // alive.
            object : CountDownTimer(3000, 1000) {
                override fun onFinish() {
                    if (!isDestroyed) {
                        dialog?.dismiss()
                    }
                }

                override fun onTick(millisUntilFinished: Long) {}
            }.start()
            // Passes the value the model posted for the deleted row to the adapter's remove, then
            // sets the empty view in case that row was the last.
            addressAdapter.remove(it)
            initEmptyView()
        })
        // errorData has two observers: this one shows the message as a toast, and the next ends
        // any running refresh or load-more as failed.
        model.errorData.observe(this, ErrorToastObserver)
        model.errorData.observe(this, Observer {
            if (smartLayout.isRefreshing) {
                smartLayout.finishRefresh(false)
            }
            if (smartLayout.isLoading) {
                smartLayout.finishLoadMore(false)
                // Undoes the load-more increment so the next attempt asks for the same page. For
                // example, a failure on page 3 leaves pageIndex at 2, and the next load-more
                // requests 3 again.
                pageIndex--
            }
        })
        btnAdd.singleClick {
            startActivity(Intent(this,AdressDetailActivity::class.java))
        }
        smartLayout.setOnRefreshListener {
            pageIndex = 1
            model.getAddressList(pageIndex)
        }
        smartLayout.setOnLoadMoreListener {
            pageIndex += 1
            model.getAddressList(pageIndex)
        }
        model.setnomalData.observe(this, Observer {
            ToastUtils.show("成功!")
            // Reloads from page 1 so the new default address shows.
            pageIndex = 1
            model.getAddressList(pageIndex)
        })
        addressAdapter.setOnItemClickListener { adapter, view, position ->
            var bean :AddressListBean= addressAdapter.data[position] as AddressListBean
            var intent =Intent()
            intent.putExtra("address_bean",bean as Serializable)
            // "1" means the list was opened to pick an address: return it to the caller
            if("1"==comeSouse){
                // Result code 121 carries the chosen bean under address_bean back to the caller.
                setResult(121,intent)
                finish()
            }else{
                intent.setClass(this,AdressDetailActivity::class.java)
                startActivity(intent)
            }
        }
        addressAdapter.setOnItemChildClickListener(AdressItemChildClickListener(this))
    }

}
