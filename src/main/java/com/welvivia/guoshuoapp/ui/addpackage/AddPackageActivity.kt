/*
 * Lists purchasable packages and runs their payment flow. The list is re-requested from the model
 * on every resume, and the model's LiveData results fill the adapter. A buy button asks the model
 * for that bag's price details, which opens a PayReportPop. The payment type picked in the popup
 * sends a WeChat, Alipay or balance payment request. Each result observer, and the error observer,
 * hides the loading indicator that the popup choice showed.
 */
package com.welvivia.guoshuoapp.ui.addpackage

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.ieclipse.pay.alipay.Alipay
import cn.ieclipse.pay.alipay.PayResult
import cn.ieclipse.pay.wxpay.Wxpay

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.PackageBean
import com.welvivia.guoshuoapp.ui.detection.PayReportPop
import com.welvivia.guoshuoapp.utils.EmptyListUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.wxapi.PayUitls
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import kotlinx.android.synthetic.main.add_package_layout.*

class AddPackageActivity : BaseModelActivity<AddPackageModel>() {
    var payType = "1"
    lateinit var bagAdapter: PackageAdapter
    override fun setLayoutId(): Int {
        return R.layout.add_package_layout
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is reloaded when the user comes back from
        // PackageListActivity or from a payment app.
        model.getBagSelet()
    }

    override fun init() {
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerView.setLayoutManager(mLayoutManager)
        bagAdapter = PackageAdapter()
        recyclerView.adapter = bagAdapter
        singleClick(layoutList) {
            startActivity(
                Intent(
                    this,
                    PackageListActivity::class.java
                )
            )
        }
        //确认购买价格数据
        model.bagInfoLive.observe(
            this,
            androidx.lifecycle.Observer {
                // The previous popup's observers are removed before it is replaced; otherwise its
                // typeLive would stay bound to this activity and could start a second payment for
                // an older bag.
                payPop?.typeLive?.removeObservers(this)
                payPop?.dismiss()
                payPop = PayReportPop(this, it.avaMargin, it.price)
                payPop?.showPopupWindow()
                // Passes the model's flag for whether the available balance can be used.
                payPop?.isCanAmoutn = it.canUseAvaMargin
                payPop?.typeLive?.observe(
                    this,
                    androidx.lifecycle.Observer { type ->
                        if (type != null) {
                            // "1" requests a WeChat order, "2" an Alipay order and "3" a balance
                            // payment, each for the bag this popup was built from.
                            when (type) {
                                "1" -> {
                                    model.getToWxPayBag(it.bagId)
                                }
                                "2" -> {
                                    model.getToAliPayBag(it.bagId)
                                }
                                "3" -> {
                                    //余额支付
                                    model.getToBanacePayBag(it.bagId)
                                }
                            }
                        }
                        // Runs for any emitted value, including null. The popup is closed and
                        // loading is shown until a result or error observer hides it.
                        payPop?.dismiss()
                        showLoading("正在加载....")
                    }
                )
            }
        )
        model.toSeleLive.observe(
            this,
            androidx.lifecycle.Observer {
                // A null result leaves the list and the count unchanged.
                if (it != null) {
                    tvCaphNums.text  = it.offerNum
                    // The model's isbuy value decides whether the adapter shows buy buttons.
                    bagAdapter.setIsShowBtn(it.isbuy)
                    if (it.bags!=null &&it.bags.size>0){
                        bagAdapter.setNewData(it.bags)
                    }else{
                        // The empty view is created only once and then reused. Passing null to
                        // setNewData clears any rows from an earlier load.
                        if (bagAdapter.emptyView==null){
                            bagAdapter.emptyView = EmptyListUtils.setAdapterEmpty(bagAdapter,"暂无记录")
                        }
                        bagAdapter.setNewData(null)
                    }

                }
            }
        )
        //用户传到后台获取支付宝数据
        model.toAlipayLive.observe(
            this,
            androidx.lifecycle.Observer {
                // The order string from the backend goes to the Alipay SDK. Success and waiting
                // callbacks do nothing here, so the list is refreshed only by the next onResume.
                if (it != null) {
                    PayUitls.zfbPay(this, it.toString(), object : Alipay.PayListener {
                        override fun onPaySuccess(payResult: PayResult?) {
                        }

                        override fun onPayWaiting(payResult: PayResult?) {
                        }

                        override fun onPayCancel(payResult: PayResult?) {
                            ToastUtils.show("取消支付")
                        }

                        override fun onPayFailure(payResult: PayResult?) {
                            ToastUtils.show("支付失败")

                        }

                    })
                }
                // Hides loading even when the order is null.
                hideLoading()
            }
        )
        //用户传到后台获取微信数据
        model.toWxLive.observe(
            this,
            androidx.lifecycle.Observer {
                // Without braces, only the wxpay call is guarded; hideLoading below always runs.
                if (it != null)
                    PayUitls.wxpay( this,it, object : Wxpay.PayListener {
                        override fun onPaySuccess(resp: BaseResp?) {


                        }

                        override fun onPayCanceled(resp: BaseResp?) {
                            ToastUtils.show("取消支付")
                        }

                        override fun onPayFailure(resp: BaseResp?) {
                            ToastUtils.show("支付失败")

                        }

                    })
                hideLoading()
            }
        )
        //余额支付成功
        model.tobalanceLive.observe(
            this,
            androidx.lifecycle.Observer {
                //余额支付
                hideLoading()
                // After a balance payment there is no external app and so no onResume, so the list
                // is re-requested here.
                model.getBagSelet()
                ToastUtils.show(it)
            }
        )
        model.errLive.observe(
            this,
            androidx.lifecycle.Observer {
                //错误
                hideLoading()
                // The model's error is shown as a toast after loading is hidden.
                ToastUtils.show(it.toString())
            }
        )
        bagAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
              when(view?.id){
                  R.id.btnBuy->{
                      //购买
                      val bagData: PackageBean? = bagAdapter.getData()[position]
                      if (bagData!=null){
                          model.getBagInfo(bagData.id)
                      }
                  }
              }
            }

        })

    }

    // Holds the popup that is currently shown. It stays null until the first bagInfoLive value
    // arrives.
    var payPop: PayReportPop? = null

}
