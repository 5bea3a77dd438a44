/*
 * Second step of a withdrawal. It shows the amount passed in the "withdrawal_amount" extra, loads
 * the default card and phone through the model, requests a verification code, and submits the
 * withdrawal. The shared `map` gets its bank fields from the model's amountLive result or from a
 * card picked in MyBankListActivity. On submit, cashoutAmount and varcode are added to it. A
 * successful code send starts a 60-second countdown that locks the code button. paySuccess closes
 * this screen and WithDrawalFirstAct.
 */
package com.welvivia.guoshuoapp.ui.withdrawal

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.manager.ActivityManager
import com.welvivia.guoshuoapp.model.bean.CardBean
import com.welvivia.guoshuoapp.ui.bankmanager.MyBankListActivity
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils

class WithDrawaActivity() :
    BaseModelActivity<WithDrawalModel>() {

    /**
     * This is the amount string exactly as typed on the previous screen. It is shown with a ¥
     * prefix and sent unchanged as cashoutAmount.
     */
    private var mAmount = ""
    override fun setLayoutId(): Int {
        return R.layout.withdrawal_layout
    }

    /**
     * Kept as a field so onDestroy can cancel it. Each sendSuccess replaces it with a new timer.
     */
    var timer: CountDownTimer? = null

    /**
     * Request body for toWithdraw. Bank keys are overwritten on each write, so the card set last
     * is the one submitted.
     */
    var map = mutableMapOf<String, Any>()


    @SuppressLint("SetTextI18n")
    override fun init() {
        ImmersionBar.with(this).transparentBar().statusBarColor(R.color.blue_4a71eb)
            .autoDarkModeEnable(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .fitsSystemWindows(true).init();
        // The !! throws if the extra is absent. WithDrawalFirstAct always puts it before starting
        // this screen.
        mAmount = intent.getStringExtra("withdrawal_amount")!!

        val view = findViewById<TextView>(R.id.amount)
        view.text = "¥" + mAmount

        val view2 = findViewById<Button>(R.id.tvGetCode)
        view2.singleClick {
            model.getverCode()
        }


        // On a successful send, the button is disabled and restyled before the countdown starts.
        model.sendSuccess.observe(this, Observer {
            ToastUtils.show(it)
            val view = findViewById<Button>(R.id.tvGetCode)
            view.isClickable = false
            val view1 = findViewById<Button>(R.id.tvGetCode)
            view1.background = ContextCompat.getDrawable(this, R.drawable.shape_4a71eb_r20_2)
            val view2 = findViewById<Button>(R.id.tvGetCode)
            view2.setTextColor(ContextCompat.getColor(this, R.color.blue_4a71eb))

            // Resend countdown: 60 seconds, ticking once per second
            timer = object : CountDownTimer(60000, 1000) {
                // Restores clickability, the white text and the original background so another
                // code can be requested.
                override fun onFinish() {
                    val view = findViewById<Button>(R.id.tvGetCode)
                    view.isClickable = true
                    val view1 = findViewById<Button>(R.id.tvGetCode)
                    view1.text = "重新发送"
                    val view2 = findViewById<Button>(R.id.tvGetCode)
                    view2.background = ContextCompat.getDrawable(this@WithDrawaActivity, R.drawable.shape_4a71eb_r20)
                    val view3 = findViewById<Button>(R.id.tvGetCode)
                    view3.setTextColor(ContextCompat.getColor(this@WithDrawaActivity, R.color.white))
                }

                override fun onTick(p0: Long) {
                    val view = findViewById<Button>(R.id.tvGetCode)
                    // p0 is the milliseconds left, and integer division drops the fraction, e.g.
                    // 59400 / 1000 shows "59s".
                    view.text = "${p0 / 1000}s重新获取"
                }
            }
            timer?.start()
        })

        // The loading overlay shown here is dismissed by the amountLive or errorLivedata observer,
        // whichever fires.
        showfullPop()

        model.getwtihDrawalInfo()


        val view3 = findViewById<ImageView>(R.id.ivBack)
        view3.singleClick {
            finish()
        }

        val view4 = findViewById<RelativeLayout>(R.id.layoutBank)
        view4.singleClick {
            val intent = Intent(this, MyBankListActivity::class.java)
            intent.putExtra("is_need_result", 10)
            startActivityIfNeeded(intent, 99)
        }

        // A null result only dismisses the overlay. The map then has no bank keys unless a card is
        // picked later.
        model.amountLive.observe(this, Observer {
            disfullPop()
            if (it != null) {
               val view = findViewById<TextView>(R.id.tvCardName)
               view.text = it.bankCardName

                val view2 = findViewById<TextView>(R.id.tvPhone)
                view2.text = "验证安全手机(${it.phonenumber})"

                map["bankBranchName"] = it.bankBranchName
                map["bank"] = it.bankName
                map["bankCard"] = it.bankCardNo
            }

        })

        model.errorLivedata.observe(this, Observer {
            disfullPop()
            ToastUtils.show(it)
        })


        val view5 = findViewById<TextView>(R.id.commitBtn)
        view5.singleClick {
            val view6 = findViewById<EditText>(R.id.etVerCode)
            val text: Editable? = view6.text
            // An empty code is rejected locally, and no request is made.
            if(!text.isNullOrEmpty()){
                map["cashoutAmount"] = mAmount
                map["varcode"] = text.toString()
                model.toWithdraw(map)
            } else {
                ToastUtils.show("请输入验证码")
            }
        }

        model.paySuccess.observe(this, Observer {
            ToastUtils.show(it)
            // Closing the amount-entry screen too means going back does not return to it after a
            // completed withdrawal.
            ActivityManager.getInstance().finishActivity(WithDrawalFirstAct::class.java)
            finish()
        })


    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 99 with result code 33 is handled. Any other result keeps the current
        // card.
        if (requestCode == 99) {
            if(resultCode == 33){
                var cardbean = data?.getSerializableExtra("cardBean") as CardBean
                if (cardbean is CardBean){
                    val view = findViewById<TextView>(R.id.tvCardName)
                    // Shows the bank name with the last four digits of the account, e.g.
                    // "6222001234" gives "…(1234)".
                    view.text =  "${cardbean.bankName}(${cardbean.accountNo.substring(cardbean.accountNo.length - 4,cardbean.accountNo.length)})"

                    map["bankBranchName"] = cardbean.bankBranchName
                    map["bank"] = cardbean.bankName
                    map["bankCard"] = cardbean.accountNo

                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from updating views after the screen is gone.
        timer?.cancel()

    }



}
