/*
 * Guides a user through a two-stage onboarding screen: an identity-verification panel, then a
 * membership and deposit panel. The "whereCome" extra picks the starting panel, and the step field
 * tracks which panel is showing. Each onResume asks the GuideIdentModel for the user's
 * verification status. Its verData observer stores the status in indentStatus, restyles the
 * verification rows and the next button, and writes the status into the saved user info. Row
 * clicks, the back key and the skip buttons branch on indentStatus, whereCome and step; a separate
 * MineModel supplies the contract flag behind the signed button.
 */
package com.welvivia.guoshuoapp.ui.guidelidentification

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.module.MainActivity
import com.welvivia.guoshuoapp.module.mine.MineModel
import com.welvivia.guoshuoapp.module.mine.MineRepository
import com.welvivia.guoshuoapp.ui.cerfityresult.CertifyResultActivity
import com.welvivia.guoshuoapp.ui.compancerfiti.AgentCertifyActivity
import com.welvivia.guoshuoapp.ui.compancerfiti.CompanyCerfityActivity
import com.welvivia.guoshuoapp.ui.compancerfiti.LegalCertifyActivity
import com.welvivia.guoshuoapp.ui.margin.MarginActivity
import com.welvivia.guoshuoapp.ui.personalcerfiti.PersonalCerfityctivity
import com.welvivia.guoshuoapp.ui.vip.VipActivatedActivity
import com.welvivia.guoshuoapp.utils.DisplayUtil
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.toast.ToastUtils

import org.koin.android.ext.android.getKoin

class GuideIdentifiActivity : BaseModelActivity<GuideIdentModel>() {

    /**
     * Launch source read from the "whereCome" intent extra in init; "register" makes the back
     * icon, skip, not-to-upgrade and step-1 back key open MainActivity before finishing.
     */
    private var whereCome: String? = null
    /**
     * Last status delivered by verData; null until the first response, in which case the person
     * row does nothing and the company row requests the company record.
     */
    var indentStatus: String? = null
    /**
     * Visible panel: 1 is verification, 2 is membership reached through the next button, 3 is a
     * panel opened directly from "verified" or "security_deposit". back() gives each value a
     * different exit.
     */
    private var step = 1
    /**
     * Built at construction from the repository resolved through Koin, apart from the activity's
     * own model; here it serves only the signed-contract check.
     */
    val mineMode: MineModel = MineModel(getKoin().get<MineRepository>())
    override fun setLayoutId(): Int = R.layout.activity_guide_identification

    override fun init() {
        ImmersionBar.with(this)
            .reset()
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .fitsSystemWindows(false)
            .init()
        // Insets the view by one sixth of the window width on each side, e.g. a 1080 px window
        // gives 180 px margins. The cast holds only while the view's parent is a FrameLayout.
        findViewById<View>(R.id.view).let {
            val params  = it.layoutParams as FrameLayout.LayoutParams
            val margin= DisplayUtil.getWindowWidth() / 6
            params.leftMargin =margin
            params.rightMargin =margin
            it.layoutParams =params
        }
        // The loading popup shown here is dismissed only by the errData or verData observers.
        showfullPop()
        whereCome = intent.getStringExtra("whereCome")
        // A missing or unrecognised value keeps the layout's default visibility and step 1.
        whereCome?.let {
            when (it) {
                "register" -> {
                    step_1()
                }
                "unverified" -> {
                    step_1()
                }
                "verified" -> {
                    //已认证：隐藏步骤条与会员相关View
                    step = 3
                    findViewById<FrameLayout>(R.id.fl_step).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_not_to_upgrade).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_indent).visibility = View.VISIBLE
                    findViewById<ScrollView>(R.id.sv_vip).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.fl_title).setBackgroundResource(R.mipmap.guide_indent_bg)
                    findViewById<TextView>(R.id.tv_skip).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_next).visibility = View.GONE
                }
                "security_deposit" -> {
                    // Opens straight on the membership panel with no step bar or skip button; step
                    // 3 so the back key finishes.
                    step = 3
                    findViewById<FrameLayout>(R.id.fl_title).setBackgroundResource(R.mipmap.guide_vip_bg)
                    findViewById<LinearLayout>(R.id.ll_indent).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_skip).visibility = View.GONE

                    findViewById<FrameLayout>(R.id.fl_step).visibility = View.GONE
                    findViewById<ScrollView>(R.id.sv_vip).visibility = View.VISIBLE

                }
            }
        }
        findViewById<ImageView>(R.id.iv_back).singleClick {
            // Same exit as step_1_2_back, whatever the current step.
            if ("register" == whereCome) {
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }
        findViewById<LinearLayout>(R.id.layoutPerson).singleClick {
            // Verified users see their result page; "reviewing", null or other statuses leave this
            // row inert.
            if ("verifiedSucc"==indentStatus){
                var intent = Intent(this, CertifyResultActivity::class.java)
                intent.putExtra("soucese", "personal")
                startActivity(intent)
            }else if ("notVerified"==indentStatus){
                startActivity(Intent(this,PersonalCerfityctivity::class.java))
            }

        }
        findViewById<LinearLayout>(R.id.companindentLayout).singleClick {
            // Any other status, including null, requests the company verification record, whose
            // answer arrives through infoBean below.
            if ("reviewing"==indentStatus){
                    var intent = Intent(this, CertifyResultActivity::class.java)
                    intent.putExtra("soucese", "company")
                    startActivity(intent)
            }else{
                model.companyVerificationRecord()
            }
        }
        model.infoBean.observe(this, Observer {
            it?.let {companyInfoBean ->
                if((companyInfoBean.id > 0 && ("waitCheck" == companyInfoBean.checkStatus || "check" == companyInfoBean.checkStatus)) || "reject" == companyInfoBean.checkStatus) {
                    // A verifiedType containing "handler" selects the agent form, anything else
                    // the legal-person form; the type is forwarded as "certify_type".
                    if(companyInfoBean.verifiedType.contains("handler")){
                        startActivity(Intent(this, AgentCertifyActivity::class.java).apply {
                            putExtra("certify_type", companyInfoBean.verifiedType)
                        })
                    }else{
                        startActivity(Intent(this, LegalCertifyActivity::class.java).apply {
                            putExtra("certify_type", companyInfoBean.verifiedType)
                        })
                    }

                }else{
                    startActivity(Intent(this, CompanyCerfityActivity::class.java))
                }
            }
        })

        //下一步
        findViewById<TextView>(R.id.tv_next).singleClick {
            // Step 2 lets the back key return to the verification panel through step_1.
            step = 2
            findViewById<LinearLayout>(R.id.ll_indent).visibility = View.GONE //認證个人相关View
            findViewById<ScrollView>(R.id.sv_vip).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_step).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_title).setBackgroundResource(R.mipmap.guide_vip_bg)
            findViewById<TextView>(R.id.tv_skip).visibility = View.VISIBLE
            // Marks the later stage of the step bar as reached; step_1 restores both of these
            // styles.
            findViewById<TextView>(R.id.tv_step3).setBackgroundResource(R.mipmap.guide_step_comple)
            findViewById<TextView>(R.id.tv_step4).setTextColor(resources.getColor(R.color.blue_4a71eb))
        }

        findViewById<TextView>(R.id.tv_pay).singleClick {
            startActivity(Intent(this, MarginActivity::class.java))

        }
        //已签约
        findViewById<TextView>(R.id.tv_signed).singleClick {
            // The result arrives through the flagLive or errLive observers below.
            mineMode.getVipState()
        }

        // 跳过 、 暂不升级
        findViewById<TextView>(R.id.tv_skip).singleClick {
            step_1_2_back()
        }
        findViewById<TextView>(R.id.tv_not_to_upgrade).singleClick {
            step_1_2_back()
        }

        mineMode.errLive.observe(this) { errMsg ->
            ToastUtils.show(errMsg)
        }
        mineMode.flagLive.observe(this){
            it?.let { reponse ->
                if(reponse.contractFlag){
                    val intent = Intent(this, MainActivity::class.java).apply {
                        putExtra("tab", 1)
                    }
                    startActivity(intent)
                    finish()
                }else{
                    startActivity(
                        Intent(
                            this,
                            VipActivatedActivity::class.java
                        )
                    )
                }
            }
        }
        // A failed request hides the loading popup and shows the message; indentStatus keeps its
        // earlier value.
        model.errData.observe(this) { errMsg ->
            disfullPop()
            ToastUtils.show(errMsg)
        }
        model.verData.observe(this) { verMsg ->
            disfullPop()
            // Stored before restyling so later row clicks branch on the fresh value.
            indentStatus = verMsg
            if("notVerified"==verMsg){
                // An unverified user gets a greyed next button and both rows shown in grey.
                findViewById<TextView>(R.id.tv_next).isClickable=false
                findViewById<TextView>(R.id.tv_next).background=ContextCompat.getDrawable(this, R.drawable.shape_e5_r21)
                findViewById<TextView>(R.id.tv_indent).text="未认证"
                findViewById<TextView>(R.id.tv_Companindent).text="未认证"
                findViewById<TextView>(R.id.tv_indent).setTextColor(ContextCompat.getColor(this, R.color.gray_9))
                findViewById<TextView>(R.id.tv_Companindent).setTextColor(ContextCompat.getColor(this, R.color.gray_9))
            }else if ("reviewing"==verMsg){
                // While the company review runs, the personal row is hidden, the next button
                // enabled and the company row coloured blue.
                findViewById<LinearLayout>(R.id.layoutPerson).visibility=View.GONE
                findViewById<TextView>(R.id.tv_next).isClickable=true
                findViewById<TextView>(R.id.tv_next).background=ContextCompat.getDrawable(this, R.drawable.shape_4a71eb_r20)
                findViewById<TextView>(R.id.tv_Companindent).text="已认证"
                findViewById<TextView>(R.id.tv_indent).setTextColor(ContextCompat.getColor(this, R.color.gray_9))
                findViewById<TextView>(R.id.tv_Companindent).setTextColor(ContextCompat.getColor(this, R.color.blue_4a71eb))

            }else if ("verifiedSucc"==verMsg){
                findViewById<TextView>(R.id.tv_next).isClickable=true
                findViewById<TextView>(R.id.tv_next).background=ContextCompat.getDrawable(this, R.drawable.shape_4a71eb_r20)
                findViewById<TextView>(R.id.tv_indent).text="已认证"
                findViewById<TextView>(R.id.tv_Companindent).text="未认证"
                findViewById<TextView>(R.id.tv_Companindent).setTextColor(ContextCompat.getColor(this, R.color.gray_9))
                findViewById<TextView>(R.id.tv_indent).setTextColor(ContextCompat.getColor(this, R.color.blue_4a71eb))
            }

            // Every status is saved into the stored user info, including values none of the
            // branches above match.
            val info = Api.getSpUserInfo();
            info.realNameVerified = verMsg
            Api.setSpUserInfo(info)
        }

    }
    /**
     * Shows the verification panel and undoes the step-bar styling applied by the next button;
     * used for "register", "unverified" and the back key at step 2.
     */
    private fun step_1() {
        step = 1
        findViewById<LinearLayout>(R.id.ll_indent).visibility = View.VISIBLE
        findViewById<ScrollView>(R.id.sv_vip).visibility = View.GONE
        findViewById<FrameLayout>(R.id.fl_step).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.fl_title).setBackgroundResource(R.mipmap.guide_indent_bg)
        findViewById<TextView>(R.id.tv_skip).visibility = View.GONE

        findViewById<TextView>(R.id.tv_step3).setBackgroundResource(R.mipmap.guide_step_w)
        findViewById<TextView>(R.id.tv_step4).setTextColor(resources.getColor(R.color.gray_9))
    }

    /**
     * Shared exit for skip, not-to-upgrade and the back key at step 1.
     */
    private fun step_1_2_back() {
        if ("register" == whereCome) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    /**
     * Sends the back key through the step logic rather than straight to finish.
     */
    override fun onBackPressed() {
        back()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the status on every return, so coming back from a certification screen updates
        // the rows; each request ends in errData or verData.
        model.getUserVerData()
    }

    private fun back() {
        // A step outside 1 to 3 makes the back key do nothing.
        when (step) {
            1 -> {
                step_1_2_back()
            }
            2 -> {
                step_1()
            }
            3 -> {
                finish()
            }
        }
    }
}
