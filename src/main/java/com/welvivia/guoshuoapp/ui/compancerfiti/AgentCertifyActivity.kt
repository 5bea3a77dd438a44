/*
 * Runs the handler verification screen for company certification. It loads any saved record, fills
 * and locks the form, and uploads compressed photos of the licence, both ID sides and the
 * authorization letter to Alibaba Cloud OSS. It then asks for an SMS code by phone or by bank card
 * and submits that code for checking. Clicks go through a storage-then-camera permission chain,
 * EasyPhotos, Luban and ALiUploadManager; the upload callbacks store the returned URLs in the four
 * string fields that commitStepInfo validates and packs into its request map. Server results come
 * back through the model's LiveData, and each observer updates the views. Submission needs
 * customIdBean, which only the sendMsgLive observer sets, so an SMS code must be requested first.
 */
package com.welvivia.guoshuoapp.ui.compancerfiti

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.manager.ActivityManager
import com.welvivia.guoshuoapp.model.bean.CompanyInfoBean
import com.welvivia.guoshuoapp.model.bean.CustomIdBean
import com.welvivia.guoshuoapp.utils.ALiUploadManager
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.GlideImageEngine
import com.welvivia.guoshuoapp.utils.RegexpUtils
import com.welvivia.guoshuoapp.utils.StringUtil
import com.welvivia.guoshuoapp.utils.permission.PermissionUtil
import com.welvivia.guoshuoapp.utils.singleClick
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.Locale

/**
 * 经办人验证
 */
class AgentCertifyActivity : BaseModelActivity<CompanyCerfityModel>() {

    /**
     * 认证方式
     */
    lateinit var certifyType: String
    /**
     * Set to "1" for phone-code mode and "2" for bank-card mode. init and the tvChange toggle keep
     * it in step with certifyType, and the sendMsgLive observer reads it to pick which countdown
     * button to lock.
     */
    var checkType: String = ""//验证码验证还是银行卡验证
    var params: MutableMap<String, Any> = LinkedHashMap()
    /**
     * Set by the model.infoBean observer and null until that response arrives, so both get-code
     * clicks and the re-certify confirm do nothing before then. An id of 0 means the fields were
     * prefilled from personal certification; an id above 0 means a saved company record.
     */
    var infoBean: CompanyInfoBean? = null
    /**
     * Holds the phone that was typed when a code was last requested. The submit click compares it
     * with the current phone field, so changing the number after requesting a code forces a new
     * request.
     */
    var phoneNumber: String? = null
    /**
     * Holds only the most recent countdown; onDestroy cancels it.
     */
    var myCountDownTimer: CountDownTimer? = null
    /**
     * Filled from the sendMsgLive response; its id is sent with the code to checkNewCode. While it
     * is null, the submit button only shows a toast asking the user to request a code.
     */
    var customIdBean:CustomIdBean?= null
    //营业执照
    var fileLicense :String ?= null
    //真实办人像面
    var legalCard:String ?= null
    //国徽面
    var legalCardBack:String?=null
    //授权书
    var authorizationUrl:String?=null
    override fun setLayoutId(): Int {
        return R.layout.agent_certify_layout
    }

    /**
     * Registers every click handler and LiveData observer. companyVerificationRecord is fired
     * first, and its result arrives later through model.infoBean, which decides how the form is
     * prefilled and locked.
     */
    override fun init() {
        model.companyVerificationRecord()
        val rightBtn = findViewById<TextView>(R.id.rightBtn)
        rightBtn.visibility = View.GONE
        // The "certify_type" extra picks the starting mode: "handlerPhone" shows the phone layout
        // and "handlerCard" shows the bank-card layout. Any other value runs neither branch and
        // leaves checkType empty.
        certifyType = intent.getStringExtra("certify_type")
        if ("handlerPhone" == certifyType) {
            findViewById<LinearLayout>(R.id.layoutLeagalPhone).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.banckLayout).visibility = View.GONE
            checkType = "1"
            findViewById<TextView>(R.id.tvChange).text = "切换银行卡验证"
        } else if ("handlerCard" == certifyType) {
            findViewById<LinearLayout>(R.id.layoutLeagalPhone).visibility = View.GONE
            findViewById<LinearLayout>(R.id.banckLayout).visibility = View.VISIBLE
            checkType = "2"
            findViewById<TextView>(R.id.tvChange).text = "切换手机号验证"
        }
        // The toggle swaps certifyType and checkType together. This keeps the verifiedType that
        // commitStepInfo sends and the button that the countdown locks matched to the visible
        // layout.
        singleClick(findViewById<TextView>(R.id.tvChange), {
            if ("handlerPhone" == certifyType) {
                checkType = "2"
                certifyType = "handlerCard"
                findViewById<LinearLayout>(R.id.layoutLeagalPhone).visibility = View.GONE
                findViewById<LinearLayout>(R.id.banckLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvChange).text = "切换手机号验证"
            } else if ("handlerCard" == certifyType) {
                certifyType = "handlerPhone"
                findViewById<LinearLayout>(R.id.layoutLeagalPhone).visibility = View.VISIBLE
                checkType = "1"
                findViewById<LinearLayout>(R.id.banckLayout).visibility = View.GONE
                findViewById<TextView>(R.id.tvChange).text = "切换银行卡验证"
            }
        })
        //重新认证
        singleClick(findViewById<TextView>(R.id.rightBtn), {
            // The confirm button of this dialog asks the model to give up the saved record, and
            // only when infoBean is loaded. The giveup observer then finishes this screen.
            DialogUtils.coustomPopupWindow(
                this,
                "提示",
                "提交的信息将作废可重新选择认证方式认证",
                "确定",
                true,
                "取消",
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (infoBean != null) {
                            model.giveUpCompanyVerification(infoBean!!.id)
                        }
                    }
                })
        })
        //重新获取验证码
        singleClick(findViewById<TextView>(R.id.tvCodeByPhone), {
            // The typed phone is stored in phoneNumber before it is validated. An empty entry
            // shows the "enter handler phone" toast, a bad format shows the "phone wrong" toast,
            // and a valid number goes through comitAgentPhoneInfo into the full form check in
            // commitStepInfo.
            if (infoBean != null) {
                phoneNumber = findViewById<EditText>(R.id.etHandlePhone).text.toString()
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show("请输入经办人手机号")
                } else if (RegexpUtils.isMobileNumber(phoneNumber!!)) {
                    comitAgentPhoneInfo(phoneNumber ?: "")
                } else {
                    ToastUtils.show("手机号输入有误")
                }
            }
        })
        //银行卡验证获取验证码
        singleClick(findViewById<TextView>(R.id.tvCodeByCard), {
            // In card mode the phone is checked first (empty, then format), then the card number
            // (empty, then RegexpUtils.isAccountNumber). Only when both pass are they handed to
            // comitAgentCardInfo.
            if (infoBean != null) {
                phoneNumber = findViewById<EditText>(R.id.etHandlebankPhone).text.toString()
                val bankCarNo =
                    findViewById<com.hjq.shape.view.ShapeEditText>(R.id.tvHanleBankNo).text.toString()
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show("请输入经办人手机号")
                } else if (RegexpUtils.isMobileNumber(phoneNumber!!)) {
                    if (TextUtils.isEmpty(bankCarNo)) {
                        ToastUtils.show("请输入经办人银行卡号")
                    } else {
                        if (RegexpUtils.isAccountNumber(bankCarNo)) {
                            comitAgentCardInfo(phoneNumber ?: "", bankCarNo)
                        } else {
                            ToastUtils.show("请输入正确银行卡号")
                        }
                    }

                } else {
                    ToastUtils.show("手机号输入有误")
                }
            }
        })
        //获取验证码回调
        model.sendMsgLive.observe(this, Observer <CustomIdBean>{
            hideLoading()
            customIdBean = it
            ToastUtils.show("短信验证码已发送")
            if ("2" == checkType) {
                findViewById<TextView>(R.id.tvCodeByCard).isClickable = false
                findViewById<TextView>(R.id.tvCodeByCard).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.gray_9
                    )
                )
                // The card-mode countdown lasts 60,000 ms and ticks every 1,000 ms. Integer
                // division turns 59,400 ms left into the label "59s后重试".
                myCountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        findViewById<TextView>(R.id.tvCodeByCard).text =
                            "${millisUntilFinished / 1000}s后重试"
                    }

                    // When the countdown ends, the button gets the "重新获取" label, becomes clickable
                    // again and turns blue.
                    override fun onFinish() {
                        findViewById<TextView>(R.id.tvCodeByCard).text = "重新获取"
                        findViewById<TextView>(R.id.tvCodeByCard).isClickable = true
                        findViewById<TextView>(R.id.tvCodeByCard).setTextColor(
                            ContextCompat.getColor(
                                this@AgentCertifyActivity,
                                R.color.blue_4a71eb
                            )
                        )

                    }
                }
            } else if ("1" == checkType) {
                findViewById<TextView>(R.id.tvCodeByPhone).isClickable = false
                findViewById<TextView>(R.id.tvCodeByPhone).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.gray_9
                    )
                )
                // The phone-mode countdown lasts 60*5*1000 = 300,000 ms, so the first label reads
                // about 299 or 300 seconds.
                myCountDownTimer = object : CountDownTimer(60 * 5 * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        findViewById<TextView>(R.id.tvCodeByPhone).text =
                            "${millisUntilFinished / 1000}s后重试"

                    }

                    override fun onFinish() {
                        findViewById<TextView>(R.id.tvCodeByPhone).text = "重新获取"
                        findViewById<TextView>(R.id.tvCodeByPhone).isClickable = true
                        findViewById<TextView>(R.id.tvCodeByPhone).setTextColor(
                            ContextCompat.getColor(
                                this@AgentCertifyActivity,
                                R.color.blue_4a71eb
                            )
                        )

                    }
                }
            }
            // Starts the timer that was just built for the active mode.
            myCountDownTimer?.start()
            commitStatus()
        })
        // The giveup result from the re-certify dialog closes this screen.
        model.giveup.observe(this, Observer {
            finish()
        })
        // Shows the server error text and hides loading. A second observer on the same errorData,
        // registered further down, also dismisses the download dialog, and both run on each error.
        model.errorData.observe(this,Observer{
            hideLoading()
            ToastUtils.show(it)
        })
        //获取认证信息
        model.infoBean.observe(this, Observer {
            infoBean = it
            if (it != null) {
                // For id 0, the name, ID number and both ID photos come from personal
                // certification and are locked. The photo URLs are copied into legalCard and
                // legalCardBack, which commitStepInfo later compares with this record.
                if (0 == it.id) {
                    //填入个人认证信息并禁止修改
                    findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spAgentName).setText(it.personName)
                    findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spAgentName).isEnabled = false
                    findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spAgentCardNo).setText(it.personId)
                    findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spAgentCardNo).isEnabled = false
                    legalCard=it.personIdFront
                    legalCardBack =it.personIdBack
                    Glide.with(this@AgentCertifyActivity).load(legalCard)
                        .placeholder(R.mipmap.iv_card_face)
                        .into(findViewById<ImageView>(R.id.idCard1))
                    findViewById<ImageView>(R.id.idCard1).isClickable = false
                    Glide.with(this@AgentCertifyActivity).load(legalCardBack)
                        .placeholder(R.mipmap.iv_card_back)
                        .into(findViewById<ImageView>(R.id.idCard2))
                    findViewById<ImageView>(R.id.idCard2).isClickable = false

                } else if (it.id > 0) {
                    inpuntData(it)
                    if ("waitCheck" == it.checkStatus) {
                        commitStatus()
                        findViewById<Button>(R.id.tvStepNext).setTextColor(ContextCompat.getColor(this,R.color.yellow_eea742))
                        findViewById<Button>(R.id.tvStepNext).background =
                            ContextCompat.getDrawable(this, R.drawable.shape_f3_r20)
                        findViewById<Button>(R.id.tvStepNext).text = "审核中"
                        findViewById<TextView>(R.id.rightBtn).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.rightBtn).text = "重新认证"
                        findViewById<LinearLayout>(R.id.step3Layout).visibility = View.GONE
                    } else if ("check" == it.checkStatus) {
                        commitStatus()
                        findViewById<Button>(R.id.tvStepNext).visibility = View.GONE
                        findViewById<TextView>(R.id.rightBtn).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.rightBtn).text = "重新认证"
                        findViewById<LinearLayout>(R.id.step3Layout).visibility = View.GONE
                    } else if ("reject" == it.checkStatus) {
                        findViewById<RelativeLayout>(R.id.hihtLayout).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvHiht).text = it.rejectTxt
                    }
                }
            }

        })
        //上传营业执照
        singleClick(findViewById<ImageView>(R.id.idCardlicense), {
            checkPermission(0)
        })
        singleClick(findViewById<ImageView>(R.id.idCard1), {
            checkPermission(1)
        })
        singleClick(findViewById<ImageView>(R.id.idCard2), {
            checkPermission(2)
        })
        //提交审核
        singleClick(findViewById<Button>(R.id.tvStepNext), {
            if (customIdBean != null) {
                val code = findViewById<com.hjq.shape.view.ShapeEditText>(R.id.sphandleCode).text.toString()
                var phone = ""
                if ("1" == checkType) {
                    phone = findViewById<EditText>(R.id.etHandlePhone).text.toString()
                } else if ("2" == checkType) {
                    phone = findViewById<EditText>(R.id.etHandlebankPhone).text.toString()
                }
                if (TextUtils.isEmpty( phoneNumber)) {
                    ToastUtils.show("请完善信息后输入手机号获取验证码")

                }else{
                    if(phoneNumber.equals(phone)){
                        if (TextUtils.isEmpty(code)) {
                            ToastUtils.show("请填写验证码")
                        } else{
                            showLoading("加载...")
                            //调用校验
                            model.checkNewCode(customIdBean!!.id,phone, code)
                        }
                    }else{
                        ToastUtils.show("手机号变更请重新获取验证码")
                    }
                }
            } else {
                ToastUtils.show("请完善信息获取验证码！")

            }
        })
        //校验结果
        model.checkCodeLive.observe(this, Observer {
            hideLoading()
            ToastUtils.show(it.toString())
            findViewById<Button>(R.id.tvStepNext).setTextColor(ContextCompat.getColor(this,R.color.yellow_eea742))
            findViewById<Button>(R.id.tvStepNext).background =
                ContextCompat.getDrawable(this, R.drawable.shape_f3_r20)
            findViewById<Button>(R.id.tvStepNext).text = "审核中"
            findViewById<TextView>(R.id.rightBtn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.rightBtn).text = "重新认证"
            findViewById<LinearLayout>(R.id.step3Layout).visibility = View.GONE
            //关闭界面
            ActivityManager.getInstance().finishActivity(CompanyCerfityActivity::class.java)
        })
        // The template download is a chain. Storage permission opens the progress dialog and calls
        // getGrantUrl; downUrl then starts downAuthrization into cacheDir; progressData moves the
        // bar; and downData opens the saved file.
        singleClick(findViewById<TextView>(R.id.tvDownGanth),{
            //下载授权书
            XXPermissions.with(this)
                .permission(PermissionUtil.EXTERNAL_STORAGE)
                .request(object : OnPermission {
                    override fun hasPermission(granted: List<String>, all: Boolean) {
                        //下载对话框
                        showDownloadProgress()
                        model.getGrantUrl()
                    }

                    // The guidance dialog is shown only when quick is set; otherwise the denial
                    // ends the flow silently.
                    override fun noPermission(denied: List<String>, quick: Boolean) {
                        if (quick) {
                            DialogUtils.showReadWritePermission(this@AgentCertifyActivity)
                        }
                    }
                })
        })
        // Closes the download dialog and passes the downloaded file's path to TbsActivity under
        // "file_path".
        model.downData.observe(this, Observer<File> {
            mDialog?.dismiss()
            val intent = Intent(this@AgentCertifyActivity, TbsActivity::class.java)
            intent.putExtra("file_path", it.path)
            startActivity(intent)
        })
        model.errorData.observe(this, Observer {
            mDialog?.dismiss()
        })
        // progressBar is null until showDownloadProgress runs, so progress that arrives earlier is
        // dropped by the safe call.
        model.progressData.observe(this, Observer {
            //更新进度条
            progressBar?.progress = it // setProgress()用于更新进度
        })
        // A null URL is ignored, so no download starts and the dialog stays until errorData or
        // downData dismisses it.
        model.downUrl.observe(this, Observer {
            if (it != null) {
                model.downAuthrization(cacheDir.path, it)
            }
        })
        //上传授权书
        singleClick(findViewById<ImageView>(R.id.cardLayoutcardLayout), {
            checkPermission(3)
        })
    }

    /**
     * Refills the form from a saved record and restores the four URL fields. This lets a rejected
     * record be resubmitted without uploading again. The handler's ID photo URLs go into legalCard
     * and legalCardBack, the same fields that uploads of type 1 and 2 write.
     */
    private fun inpuntData(it: CompanyInfoBean?) {
        if(it != null){
            findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spCompanyName).setText(it.companyName)
            findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spCompanyNo).setText(it.companyId)
            findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spAgentName).setText(it.handlerName)
            findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spAgentCardNo).setText(it.handlerId)
            findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spLegalName).setText(it.personName)

            Glide.with(this).load(it.licenseUrl).into(findViewById<ImageView>(R.id.idCardlicense))
            Glide.with(this).load(it.handlerIdFront)
                .placeholder(R.mipmap.iv_card_face)
                .into(findViewById<ImageView>(R.id.idCard1))
            Glide.with(this).load(it.handlerIdBack)
                .placeholder(R.mipmap.iv_card_back)
                .into(findViewById<ImageView>(R.id.idCard2))
            Glide.with(this).load(it.handlerGrant)
                .into(findViewById<ImageView>(R.id.cardLayoutcardLayout))
            fileLicense=it.licenseUrl
            legalCard =it.handlerIdFront
            legalCardBack=it.handlerIdBack
            authorizationUrl =it.handlerGrant
        }
    }

    /**
     * Asks for storage and camera permission in turn and opens the picker only after both are
     * granted. A denial at either step stops the chain, with a guidance dialog only when quick is
     * set.
     */
    private fun checkPermission(piceType: Int) {
        XXPermissions.with(this)
            .permission(PermissionUtil.EXTERNAL_STORAGE)
            .request(object : OnPermission {
                override fun hasPermission(granted: List<String>, all: Boolean) {
                    //选择拍照
                    //先询问相机权限
                    XXPermissions.with(this@AgentCertifyActivity)
                        .permission(Manifest.permission.CAMERA)
                        .request(object : OnPermission {
                            override fun hasPermission(granted: List<String>, isAll: Boolean) {
                                choosePingzheng(piceType)
                            }

                            override fun noPermission(denied: List<String>, quick: Boolean) {
                                if (quick) {
                                    DialogUtils.showCameraPermission(this@AgentCertifyActivity,"允许拍照","上传证件照片拍照时需要相机权限","")
                                }
                            }
                        })
                }

                override fun noPermission(denied: List<String>, quick: Boolean) {
                    if (quick) {
                        DialogUtils.showReadWritePermission(this@AgentCertifyActivity)
                    }
                }
            })
    }

    /**
     * Disables every form input, including the photo views, and hides the mode toggle. No method
     * in this class re-enables them, so once this runs the form stays locked for the life of the
     * screen.
     */
    fun commitStatus() {
        findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spCompanyName).isEnabled = false
        findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spCompanyNo).isEnabled = false
        findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spLegalName).isEnabled = false
        findViewById<ImageView>(R.id.idCardlicense).isEnabled = false
        findViewById<ImageView>(R.id.idCard1).isEnabled = false
        findViewById<ImageView>(R.id.idCard2).isEnabled = false
        findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spAgentCardNo).isEnabled = false
        findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spAgentName).isEnabled = false
        //授权书
        findViewById<ImageView>(R.id.cardLayoutcardLayout).isEnabled = false
        findViewById<TextView>(R.id.tvChange).visibility = View.GONE
    }

    /**
     * Phone mode sends only "phone"; commitStepInfo adds the form fields to the same map.
     */
    fun comitAgentPhoneInfo(phoneNum: String) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["phone"] = phoneNum
        commitStepInfo(params)
    }

    /**
     * Card mode sends "phone" and "card" together.
     */
    fun comitAgentCardInfo(phoneNum: String, cardNo: String) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["phone"] = phoneNum
        params["card"] = cardNo
        commitStepInfo(params)
    }

    /**
     * Checks the form in a fixed order, and the first missing item shows its toast and stops:
     * licence, company name, credit code, legal person, ID front, ID back, handler name, handler
     * ID, authorization. After that the handler ID must pass RegexpUtils.isIdCard before anything
     * is sent.
     */
    fun commitStepInfo(params: MutableMap<String, Any>) {
        //第一步数据提交
        val companyNames = findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spCompanyName).text.toString()
        val spCompanyNos = findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spCompanyNo).text.toString()
        val spLegalNames = findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spLegalName).text.toString()

        val agentCardNos = findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spAgentCardNo).text.toString()
        val agentNames = findViewById<com.hjq.shape.view.ShapeEditText>(R.id.spAgentName).text.toString()
        if(TextUtils.isEmpty(fileLicense)){
            ToastUtils.show("请上传营业执照照片")
        }else if(TextUtils.isEmpty(companyNames)){
            ToastUtils.show("请填写企业名称")
        }else if(TextUtils.isEmpty(spCompanyNos)){
            ToastUtils.show("请填写企业社会信用代码")
        }else if(TextUtils.isEmpty(spLegalNames)){
            ToastUtils.show("请填写法人姓名")
        } else if(TextUtils.isEmpty(legalCard)){
            ToastUtils.show("请上传身份证人像面照片")
        }else if(TextUtils.isEmpty(legalCardBack)){
            ToastUtils.show("请上传身份证国徽面照片")
        }else if(TextUtils.isEmpty(agentNames)){
            ToastUtils.show("请填写经办人姓名")
        }else if(TextUtils.isEmpty(agentCardNos)){
            ToastUtils.show("请填写经办人身份证号")
        }else if(TextUtils.isEmpty(authorizationUrl)){
            ToastUtils.show("请上传企业授权书")
        }else{
            //请求接口
            if(RegexpUtils.isIdCard(agentCardNos)){
                // verifiedType takes the current certifyType, so a toggled mode is reported as
                // toggled.
                params["verifiedType"] = certifyType
                params["companyName"] = companyNames
                params["companyId"] = spCompanyNos
                params["licenseUrl"] = fileLicense ?:""
                params["personName"] = spLegalNames
                params["handlerIdFront"] = legalCard  ?:""
                params["handlerIdBack"] = legalCardBack ?:""
                params["handlerName"] = agentNames
                params["handlerId"] = agentCardNos
                params["handlerGrant"] = authorizationUrl ?:""
                //经办人填写信息要与个人认证信息一致
                showLoading("加载...")
                if (infoBean != null) {
                    // For a record prefilled from personal certification, the code is requested at
                    // once only when the handler ID, name and both photo URLs still match that
                    // record. Otherwise a dialog warns of the mismatch, and its only button still
                    // sends the same request.
                    if (0 == infoBean!!.id) {
                        if ((infoBean!!.personId == agentCardNos) && (infoBean!!.personName == agentNames)
                            &&  (infoBean!!.personIdFront == legalCard) &&  (infoBean!!.personIdBack == legalCardBack)) {
                            //获取验证码请求
                            model.sendMsgForCode(params)
                        } else {
                            //弹窗提示
                            com.welvivia.guoshuoapp.utils.DialogUtils.coustomPopupWindow(
                                this,
                                "提示",
                                "经办人信息与个人认证信息不一致",
                                "知道了",
                                false,
                                "",
                                object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        //获取验证码
                                        model.sendMsgForCode(params)
                                    }

                                })
                        }
                    } else {
                        model.sendMsgForCode(params)
                    }
                } else {
                    //获取验证码
                    model.sendMsgForCode(params)
                }
            }else{
                ToastUtils.show("请填写正确身份证号")
                return
            }
        }
    }

    /**
     * Sets the first-step look: a blue clickable "下一步" button, the agent info section shown and
     * step two hidden. The rejection hint is shown again when the record is rejected.
     */
    private fun intoStep1() {
        findViewById<Button>(R.id.tvStepNext).text = "下一步"
        findViewById<Button>(R.id.tvStepNext).isClickable = true
        findViewById<Button>(R.id.tvStepNext).background =
            ContextCompat.getDrawable(this, R.drawable.shape_4a71eb_r20)
        findViewById<Button>(R.id.tvStepNext).setTextColor(ContextCompat.getColor(this, R.color.white))
        findViewById<LinearLayout>(R.id.layoutagentInfo).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.step2Layout).visibility = View.GONE
        if ("reject"== infoBean?.checkStatus) {
            findViewById<RelativeLayout>(R.id.hihtLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Sets the second-step look. A record under review gets a non-clickable under-review button,
     * and any other state gets "提交审核". The agent info section is hidden and step two is shown.
     */
    private fun intoStep2() {
        if (infoBean != null && "waitCheck" == infoBean?.checkStatus) {
            findViewById<Button>(R.id.tvStepNext).setTextColor(ContextCompat.getColor(this,R.color.yellow_eea742))
            findViewById<Button>(R.id.tvStepNext).background =
                ContextCompat.getDrawable(this, R.drawable.shape_f3_r20)
            findViewById<Button>(R.id.tvStepNext).text = "审核中"
            findViewById<Button>(R.id.tvStepNext).isClickable = false
        } else {
            findViewById<Button>(R.id.tvStepNext).text = "提交审核"
        }
        findViewById<LinearLayout>(R.id.layoutagentInfo).visibility = View.GONE
        findViewById<LinearLayout>(R.id.step2Layout).visibility = View.VISIBLE

    }

    //选择拍照还是照片
    fun choosePingzheng(picType: Int) {
        // Opens the album with the camera button on, and up to two pictures may be picked. Only
        // the first is compressed and uploaded.
        EasyPhotos.createAlbum(this,true, GlideImageEngine.getInstance())//参数说明：上下文，是否显示相机按钮，配置Glide为图片加载引擎
            .setFileProviderAuthority("com.welvivia.guoshuoapp.provider")
            .setPuzzleMenu(false)
            .setPictureCount(2)
            .setCleanMenu(false)
            .start(object : SelectCallback() {
                override fun onResult(photos: java.util.ArrayList<Photo>, isOriginal: Boolean) {
                    // A cancelled or empty selection returns without showing loading or starting
                    // an upload.
                    if (StringUtil.isEmpty(photos)){
                        return
                    }
                    //压缩图片
                    Luban.with(this@AgentCertifyActivity)
                        .load(photos[0].path)
                        .ignoreBy(200)
                        .setTargetDir(cacheDir.path)
                        .filter { path ->
                            !(TextUtils.isEmpty(path) || path.lowercase(Locale.getDefault())
                                .endsWith(".gif"))
                        }
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                                showLoading("正在加载，请稍候...")
                            }

                            // Shows the compressed file in the matching preview, shows its
                            // progress overlay and uploads it under the key for that type. The
                            // keys "liscense", "face", "back" and "authorization" must match
                            // exactly in uploadFile, showProgress and dismissProgress.
                            override fun onSuccess(file: File) {
                                hideLoading()
                                when (picType) {
                                    0 -> {
                                        //营业执照
                                        Glide.with(this@AgentCertifyActivity).load(file)
                                            .into(findViewById<ImageView>(R.id.idCardlicense))
                                        findViewById<RelativeLayout>(R.id.progressLayout1).visibility = View.VISIBLE
                                        uploadFile(file.path,"liscense")
                                    }
                                    1 -> {
                                        Glide.with(this@AgentCertifyActivity).load(file)
                                            .into(findViewById<ImageView>(R.id.idCard1))
                                        findViewById<RelativeLayout>(R.id.progressLayout2).visibility = View.VISIBLE
                                        uploadFile(file.path,"face")
                                    }

                                    2 -> {
                                        findViewById<RelativeLayout>(R.id.progressLayout3).visibility = View.VISIBLE
                                        Glide.with(this@AgentCertifyActivity).load(file)
                                            .into(findViewById<ImageView>(R.id.idCard2))
                                        uploadFile(file.path,"back")
                                    }
                                    3 -> {
                                        findViewById<RelativeLayout>(R.id.progressLayout4).visibility = View.VISIBLE
                                        Glide.with(this@AgentCertifyActivity).load(file)
                                            .into(findViewById<ImageView>(R.id.cardLayoutcardLayout))
                                        uploadFile(file.path,"authorization")
                                    }
                                }
                            }

                            // A failed compression hides loading and shows a toast; no upload is
                            // started, so the stored URL for that type is left unchanged.
                            override fun onError(e: Throwable) {
                                hideLoading()
                                ToastUtils.show("图片加载出错")
                            }
                        }).launch()
                }
            })
    }
    //上传文件到阿里云
    fun uploadFile( file:String ,name:String){
        // The success callback picks the field by checking whether the returned URL contains each
        // key, in the order liscense, face, back, authorization. A URL that contains none of them
        // sets no field. Because the overlay is hidden through runOnUiThread, the callback is not
        // assumed to run on the main thread.
        ALiUploadManager.getInstance().init(this).uploadFile(file,name,object :ALiUploadManager.ALiCallBack{
            override fun onSuccess(
                request: PutObjectRequest?,
                result: PutObjectResult?,
                url: String?
            ) {
                if(url !=null){
                    if(url.contains("liscense")){
                        fileLicense = url
                    }else if(url.contains("face")){
                        legalCard = url
                    }else if(url.contains("back")){
                        legalCardBack = url
                    }else if (url.contains("authorization")){
                        authorizationUrl = url
                    }
                }
                runOnUiThread{
                    // 成功关闭弹窗
                    dismissProgress(name)
                }
            }

            override fun onError(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // A failed upload clears the URL for that key, so commitStepInfo asks for the
                // photo again even if an earlier upload had succeeded.
                when (name) {
                    "liscense" -> fileLicense = null
                    "face" -> legalCard = null
                    "back" -> legalCardBack = null
                    "authorization" -> authorizationUrl = null
                }
                dismissProgress(name)
                ToastUtils.show("图片上传失败，请重新上传")
            }

            override fun process(currentSize: Long, totalSize: Long) {
                // Converts bytes sent into a whole percent with Long division. For example, 300 of
                // 1,200 bytes gives 100*300/1200 = 25.
                val progress  = 100 * currentSize /totalSize
                showProgress(name,progress.toInt())
            }
        })
    }
    //处理进度条
    fun showProgress(type:String,progre:Int){
        // Sends the percent to the bar for that upload key; any other key is ignored.
        when(type){
            "liscense"->{
                findViewById<ProgressBar>(R.id.progbar1).progress = progre
            }
            "face"->{
                findViewById<ProgressBar>(R.id.progbar2).progress= progre
            }
            "back"->{
                findViewById<ProgressBar>(R.id.progbar3).progress = progre
            }
            "authorization"->{
                findViewById<ProgressBar>(R.id.progbar4).progress = progre
            }
        }
    }

    /**
     * Cancelling the countdown stops later ticks from writing to views of a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        myCountDownTimer?.cancel()
    }

    /**
     * Hides the progress overlay for the given upload key; an unknown key changes nothing.
     */
    fun dismissProgress(type:String){
        when(type){
            "liscense"->{
                findViewById<RelativeLayout>(R.id.progressLayout1).visibility = View.GONE
            }
            "face"->{
                findViewById<RelativeLayout>(R.id.progressLayout2).visibility = View.GONE
            }
            "back"->{
                findViewById<RelativeLayout>(R.id.progressLayout3).visibility = View.GONE
            }
            "authorization"->{
                findViewById<RelativeLayout>(R.id.progressLayout4).visibility = View.GONE
            }
        }
    }
    /**
     * Both fields belong to the download dialog. The downData and errorData observers dismiss
     * mDialog, and the progressData observer writes to progressBar.
     */
    var mDialog: Dialog? = null
    var progressBar: ProgressBar? = null

    /**
     * Builds a new dialog that cannot be cancelled, with a wrap-content progress view. Each call
     * replaces mDialog and progressBar, so only the latest dialog is dismissed and updated.
     */
    fun showDownloadProgress() {
        val progressView: View =
            LayoutInflater.from(this).inflate(R.layout.progress_layout_download, null, false)
        progressBar = progressView.findViewById<View>(R.id.progressBar) as ProgressBar
        mDialog = Dialog(this, R.style.MyDialog)
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.setCancelable(false)
        mDialog?.setOnDismissListener { }
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mDialog?.setContentView(progressView,params)
        mDialog?.show()
    }
}
