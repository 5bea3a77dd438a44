/*
 * Starts WeChat or Alipay payments from an activity and relays each outcome to a caller-supplied
 * listener. The WeChat path builds a PayReq from a server-issued PayResultBean, initialises the
 * SDK, installs a wrapping listener and then pays. The Alipay path wraps the listener the same way
 * and submits the order string through payV2.
 */
package com.welvivia.guoshuoapp.wxapi

import androidx.appcompat.app.AppCompatActivity
import cn.ieclipse.pay.alipay.Alipay
import cn.ieclipse.pay.alipay.PayResult
import cn.ieclipse.pay.wxpay.Wxpay
import com.welvivia.guoshuoapp.model.bean.PayResultBean
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq

object PayUitls {

    //微信支付
    fun wxpay(mActivity: AppCompatActivity, it: PayResultBean, listener: Wxpay.PayListener) {
        // Each field is copied unchanged from the bean, with mPackage supplying packageValue.
        val req = PayReq()
        req.appId = it.appid
        req.partnerId = it.partnerid
        req.prepayId = it.prepayid
        req.nonceStr = it.noncestr
        req.timeStamp = it.timestamp
        req.packageValue = it.mPackage
        req.sign = it.sign
        // Wxpay.init runs before getInstance and pay, using the application context and the app id
        // taken from this request.
        Wxpay.init(mActivity.applicationContext, req.appId, Wxpay.Config.checkSignature)
        val wxpay = Wxpay.getInstance(mActivity)
        wxpay.setPayListener(object : Wxpay.PayListener {
            override fun onPaySuccess(resp: BaseResp?) {
                listener.onPaySuccess(resp)
            }

            override fun onPayFailure(resp: BaseResp?) {
                // errCode -5: WeChat is not available, tell the user to install it
                if (resp != null && resp.errCode == -5) {
                    showHihtPop(mActivity, "微信")
                } else {
                    // Every other failure, including one with a null resp, reaches the caller's
                    // listener.
                    listener.onPayFailure(resp)
                }
            }

            override fun onPayCanceled(resp: BaseResp?) {
                listener.onPayCanceled(resp)
            }

        })
        wxpay.pay(req)



    }

    /**
     * For example, "微信" gives the message "未安装微信，请安装后重新尝试".
     */
    private fun showHihtPop(mActivity: AppCompatActivity, msg: String) {
        DialogUtils.coustomPopupWindow(
            mActivity, "提示",
            "未安装$msg" + "，请安装后重新尝试", "知道了",
            false, "", null
        )
    }


    //支付宝支付
    fun zfbPay(mActivity: AppCompatActivity, alidata: String, listener: Alipay.PayListener) {
        val alipay = Alipay(mActivity)
        // All four Alipay outcomes are forwarded to the caller unchanged.
        alipay.setPayListener(object : Alipay.PayListener {
            override fun onPaySuccess(payResult: PayResult) {
                listener.onPaySuccess(payResult)
            }

            override fun onPayWaiting(payResult: PayResult) {
                listener.onPayWaiting(payResult)
            }

            override fun onPayCancel(payResult: PayResult) {
                listener.onPayCancel(payResult)
            }

            override fun onPayFailure(payResult: PayResult) {
                listener.onPayFailure(payResult)
            }
        })
        // The listener is set before paying, so results reach the caller. alidata is passed
        // through as given.
        alipay.payV2(alidata)
    }

}
