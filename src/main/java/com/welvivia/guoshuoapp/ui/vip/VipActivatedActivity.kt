/*
 * Lets the user pick a contract package and submit it for sign-up, upgrade or renewal, with the
 * mode read from the "officeType" extra. init reads the extras, requests the packages and observes
 * three model streams: pkgs fills the horizontal list and preselects the first item, verify
 * decides what happens after a submit, and errData reports the error and closes the screen.
 * doSubmit sends the selected package id for verification. A passed review goes to dispatchUI,
 * which opens either the deposit payment screen or the upgrade screen. The activity stays
 * registered on EventBus until onDestroy, so a successful VipPayEvent can close it with RESULT_OK.
 */
package com.welvivia.guoshuoapp.ui.vip

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.PayNeedBean
import com.welvivia.guoshuoapp.model.bean.VipActivatedPackageDes
import com.welvivia.guoshuoapp.model.bean.VipVerifyResult
import com.welvivia.guoshuoapp.model.event.VipPayEvent
import com.welvivia.guoshuoapp.module.MainActivity
import com.welvivia.guoshuoapp.module.guide.GuideActivity
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentifiActivity
import com.welvivia.guoshuoapp.ui.payfixemargin.PayFixeMargnActivity
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_vip_activated.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipActivatedActivity : BaseModelActivity<VipActivatedModel>() {

    /**
     * Sets the button label and whether vip_title is shown, and is sent as a string with both
     * model requests.
     */
    var mOfficeType = 0
    lateinit var mTitle: String
    /**
     * TYPE_OFFICE_0 overwrites this with "0". Any other mode keeps the extra, and an empty value
     * closes the screen before any request is made.
     */
    lateinit var mContractID: String
    var from = ""
    var pkgDatas = mutableListOf<VipActivatedPackageDes>()

    override fun setLayoutId(): Int {
        return R.layout.activity_vip_activated
    }

    /**
     * When opened from VipFragment, back starts MainActivity on tab 0 and does not finish this
     * activity. From anywhere else it just finishes.
     */
    override fun onBackPressed() {
        if (from == VipFragment::class.java.simpleName) {
            val intent = Intent(this@VipActivatedActivity, MainActivity::class.java)
            intent.putExtra("tab", 0)
            startActivity(intent)
        } else {
            finish()
        }
    }

    lateinit var mPkgAdapter: VipActivatedPkgAdapter
    override fun init() {
        EventBus.getDefault().register(this)
        // state bar
        ImmersionBar.with(this)
            .reset()
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()

        ivBack.singleClick {
            onBackPressed()
        }
        intent?.let {
            mTitle = it.getStringExtra("title") ?: ""
            mOfficeType = it.getIntExtra("officeType", VipFragment.TYPE_OFFICE_0)
            mContractID = it.getStringExtra("contractId") ?: ""
            from = it.getStringExtra("from") ?: ""
            tvTitle.text = mTitle
            when (mOfficeType) {
                VipFragment.TYPE_OFFICE_0 -> {
                    vip_title.visibility = View.VISIBLE
                    submit.text = "签约开通"
                    mContractID = "0"
                }
                VipFragment.TYPE_OFFICE_1 -> {
                    vip_title.visibility = View.GONE
                    submit.text = "升级"
                }
                VipFragment.TYPE_OFFICE_2 -> {
                    vip_title.visibility = View.GONE
                    submit.text = "续签"
                }
            }
        }
        submit?.singleClick {
            //提交
            doSubmit()
        }

        vip_package.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mPkgAdapter = VipActivatedPkgAdapter(this@VipActivatedActivity)
        vip_package.adapter = mPkgAdapter
        // Tapping a package marks it as selected in the adapter and refreshes the description
        // views from that item.
        mPkgAdapter.setOnItemClickListener { _, _, position ->
            mPkgAdapter.updateSelected(position)
            val item = mPkgAdapter?.getItem(position)
            updateDesc(item)
        }
        if (TextUtils.isEmpty(mContractID)) {
            finish()
            return
        }
        // This full-screen overlay is dismissed by disfullPop in either the pkgs observer or the
        // errData observer.
        showfullPop()
        model.getVipPkg(mOfficeType.toString(), mContractID)
        model.pkgs.observe(this, Observer {
            disfullPop()
            it?.let {
                mPkgAdapter.setNewData(it.contractRules)
                // Only a non-empty rule list gets a default selection. With no packages, nothing
                // is selected and the description views are left unchanged.
                if (it.contractRules != null && it.contractRules.size > 0) {
                    mPkgAdapter.updateSelected(0)
                    updateDesc(mPkgAdapter.getItem(0))
                }
            }
        })

        model.verify.observe(this, Observer {
            hideLoading()
            // A null result is reported as an interface error, and the screen stays open.
            if (it != null) {
                if (it.reviewState) {
                    // 已经认证，跳转
                    dispatchUI(it)
                } else {
                    // Flag 0 sends the user to GuideActivity as "unverified" and closes this
                    // screen. Any other flag shows reviewRemark in a dialog, and only flag 2 gets
                    // the "企业认证" button together with a cancel button.
                    if (it.reviewFlag == 0) {
                        val intent=Intent(this,GuideActivity::class.java)
                        intent.putExtra("whereCome","unverified")
                        startActivity(intent)
                        finish()
                    } else {
                        showAlertTip(it.reviewRemark, if (it.reviewFlag == 2) "企业认证" else "知道了", it.reviewFlag == 2)
                    }
                }
            } else {
                ToastUtils.show("开通失败，接口出错")
            }
        })
        // Any error, whether from loading packages or from verification, closes the screen after
        // the toast.
        model.errData.observe(this, Observer {
            disfullPop()
            ToastUtils.show(it)
            finish()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResultEvent(event: VipPayEvent) {
        // Failed payments are ignored, so the screen stays open for another try.
        if (event.success) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
    fun showAlertTip(msg: String, ok: String, cancelshow: Boolean) {
        DialogUtils.coustomPopupWindow(
            this,
            "提示",
            msg,
            ok,
            cancelshow,
            "取消"
        ) {
            // The action is chosen by the button label. Only the flag-2 dialog opens
            // GuideIdentifiActivity, and "知道了" triggers nothing here.
            if ("企业认证" == ok) {
                var intent=Intent(this,GuideIdentifiActivity::class.java)
                intent.putExtra("whereCome","verified")
                startActivity(intent)
                finish()
            }
        }
    }

    fun updateDesc(item: VipActivatedPackageDes?) {
        item?.let {
            vip_duration.text = "${it.periodStr}签约期限"
            vip_circle_times.text = "${it.ruleCount}台循环参拍台次"
            vip_period.text = getString(R.string.vip_active_period, "${it.futureCount}")
            //vip_limit
            val type = it.certType
            // certType holds comma-separated codes, where "2" means personal and "1" means
            // enterprise. For example, "1,2" becomes "限企业认证，个人认证" once the trailing comma is
            // removed. A null type leaves vip_limit as it was. A single value other than "2" reads
            // as enterprise-only.
            if (type != null) {
                if (type.contains(",")) {
                    val array = type.split(",")
                    val descBuilder = StringBuilder("限")
                    array.forEach { str ->
                        if ("2" == str) {
                            descBuilder.append("个人认证").append("，")
                        } else if ("1" == str) {
                            descBuilder.append("企业认证").append("，")
                        }
                    }
                    // Removes the last full-width comma. If no code matched, the text stays as
                    // just "限".
                    if (descBuilder.toString().endsWith("，")) {
                        descBuilder.deleteCharAt(descBuilder.toString().length - 1)
                    }
                    vip_limit.text = descBuilder.toString()
                } else {
                    vip_limit.text = if ("2" == type) "仅限个人认证" else "仅限企业认证"
                }
            }
        }
    }

    /**
     * Branches on the officeType returned by the server, not on mOfficeType. Values other than 0,
     * 1 and 2 do nothing.
     */
    fun dispatchUI(data: VipVerifyResult) {
        when (data.officeType) {
            0 -> {
                //支付保证金
                val price = mPkgAdapter.getSelectedPrice()
                val selectedId = mPkgAdapter.getSelectedId()
                // Built from the selected package's price and id plus the server's contractId.
                val bean = PayNeedBean(
                    0, price, selectedId,
                    data.contractId, "", "0", "0"
                )
                val intent = Intent(this, PayFixeMargnActivity::class.java)
                intent.putExtra("freeze_bean", bean)
                startActivity(intent)
            }
            1, 2 -> {
                //升级、续签
                val intent = Intent(this, VipUpgradeActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("ruleId", mPkgAdapter.getSelectedId())
                startActivity(intent)
            }
        }
    }

    fun doSubmit() {
        mPkgAdapter?.let {
            // A null selected id returns silently, while an empty one asks the user to pick a
            // package. The loading dialog shown below is hidden by the verify observer.
            val rule = it.getSelectedId() ?: return
            if (TextUtils.isEmpty(rule)) {
                ToastUtils.show("请选择套餐")
                return
            }
            showLoading("正在加载，请稍候...")
            model.doVerify(rule, mOfficeType.toString(), mContractID)
        }
    }
}
