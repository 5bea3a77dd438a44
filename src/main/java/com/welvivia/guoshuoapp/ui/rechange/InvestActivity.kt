/*
 * Shows the contract bail options in a horizontal list and decides whether the user may open one,
 * based on the fetched existState. Each onResume asks the model for the contract bail data. A
 * success result fills the adapter, the amount and remaining-count labels and the hint banner,
 * while an error shows a toast. Both outcomes dismiss the full-screen popup that init shows.
 * Tapping an item stores it in bean, and only when existState is 0 does the activity ask
 * marginMoadel to check the recharge status; states 1 and 2 show a dialog instead.
 */
package com.welvivia.guoshuoapp.ui.rechange

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.BailOptions
import com.welvivia.guoshuoapp.model.bean.InvestBean
import com.welvivia.guoshuoapp.ui.margin.MarginActivity
import com.welvivia.guoshuoapp.ui.margin.MarginModel
import com.welvivia.guoshuoapp.ui.margin.MarginRepository
import com.welvivia.guoshuoapp.ui.signrecord.SignRecordActivity
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils

import kotlinx.android.synthetic.main.invest_layout.*

import org.koin.android.ext.android.getKoin

class InvestActivity : BaseModelActivity<InvestMoadel>() {

    lateinit var investAdapter: InvestAdapter
    /**
     * Built here from the Koin-provided MarginRepository; its refuseRechange and checkRechangPass
     * LiveData are observed in init alongside model's.
     */
    var marginMoadel: MarginModel = MarginModel(getKoin().get<MarginRepository>())
    /**
     * Set by the item click handler to the tapped option before any existState check runs.
     */
    var bean: BailOptions? = null
    /**
     * Null until the first ballLIveData emission, so a tap before then matches none of the
     * existState branches and does nothing.
     */
    var investBean: InvestBean? = null

    override fun setLayoutId(): Int {
        return R.layout.invest_layout
    }

    @SuppressLint("SetTextI18n")
    override fun init() {

        val gridLay = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        recycler.layoutManager = gridLay
        investAdapter = InvestAdapter(this)
        recycler.adapter = investAdapter

        // The popup stays up until the success observer or the error observer calls disfullPop.
        showfullPop()

        model.ballLIveData.observe(this, Observer {

            disfullPop()

            investBean = it
            investAdapter.setNewData(it.contractBailOptions)

            tvGdbzj.text = it.contractAmount.toString()
            tvCptc.text = it.remaindCount.toString()

            // Per the banner texts, 1 means a bail under review and 2 an unsigned contract; any
            // other value, including 0, hides the banner.
            if(it.existState == 1 ){

                hihtLayout.visibility = View.VISIBLE

                tvHiht.text = "您有审核中的保证金,暂不可重复开通!"

            }else if(it.existState == 2){

                hihtLayout.visibility = View.VISIBLE

                tvHiht.text = "您有尚未签署的保证金合同,请查看签约记录!"

            }else{
                hihtLayout.visibility = View.GONE

            }

        })

        model.errorLiveData.observe(this, Observer {

            disfullPop()

            ToastUtils.show(it)

        })

        // 被限制不允许充值
        marginMoadel.refuseRechange.observe(this, Observer {

            DialogUtils.coustomPopupWindow(this, "提示", "您当前账号受限暂不能充值，请联系客服！"
                , "知道了", false, "", null)

        })


        marginMoadel.checkRechangPass.observe(this, Observer {
            if (bean != null) {
            }

        })


        investAdapter.setOnItemChildClickListener { adapter, view, position ->

            bean = adapter.data[position] as BailOptions

            // layoutItem is the only child view the adapter registers for clicks.
            if (view.id == R.id.layoutItem) {

                // 当前无配置 默认可以开通
                if (investBean?.existState == 0) {

                    // Only state 0 moves on to the margin model's recharge status check; the other
                    // states just show a dialog.
                    marginMoadel.checkRechangStatus()

                } else if (investBean?.existState == 1) {

                    DialogUtils.coustomPopupWindow(
                        this,
                        "提示",
                        "您有审核中的保证金暂不可重复开通！",
                        "知道了",
                        false,
                        "",
                        null
                    )

                } else if(investBean?.existState == 2){

                    DialogUtils.coustomPopupWindow(
                        this,
                        "提示",
                        "您有未签约完成的保证金请查看签约记录！",
                        "知道了",
                        false,
                        "",
                        null
                    )

                }


            }

        }

        ivBack.singleClick { finish() }

        layoutList.singleClick {

            val intent = Intent(this, SignRecordActivity::class.java)
            startActivity(intent)

        }

        tvRechange.singleClick {

            val intent = Intent(this, MarginActivity::class.java)
            // Passes type 1 as an extra to MarginActivity.
            intent.putExtra("type", 1)
            startActivity(intent)

        }




    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume gives the first load, since init never calls getContractBail.
        // It also refreshes existState after the user returns from SignRecordActivity or
        // MarginActivity.
        model.getContractBail()
    }

}
