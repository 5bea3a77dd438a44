/*
 * Shows the amount due on an offline payment, lets the user attach a photo of the payment receipt,
 * and uploads it as a multipart request through the model. init reads the serialized bean and the
 * pay type from the intent and wires the click handlers. Tapping the receipt image requests
 * storage, then camera permission, before choosePingzheng opens the album. The picked photo is
 * compressed, and the resulting file is kept in mFile, which the commit handler later reads. The
 * model reports back through errorData or successLive: success shows a dialog for three seconds
 * and then returns to the main screen.
 */
package com.welvivia.guoshuoapp.ui.payfixemargin

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.manager.ActivityManager
import com.welvivia.guoshuoapp.model.bean.PayNeedBean
import com.welvivia.guoshuoapp.model.event.VipPayEvent
import com.welvivia.guoshuoapp.module.MainActivity
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.GlideImageEngine
import com.welvivia.guoshuoapp.utils.StringUtil
import com.welvivia.guoshuoapp.utils.permission.PermissionUtil
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.Locale

class OfflinePayActivity : BaseModelActivity<PayFixeMargnModel>() {
    /**
     * Filled from the "pos_or_wy" extra, which defaults to -1 when absent. 0 selects the POS
     * label, and every other value (including -1) selects the bank-transfer label. The value is
     * sent unchanged as the payType form field.
     */
    var payType: Int = 0
    override fun setLayoutId(): Int = R.layout.pos_layout

    /**
     * Kept as a field so onDestroy can cancel it; otherwise onFinish could still call starMain
     * after the activity is gone.
     */
    var timer: CountDownTimer? = null
    var bailBean: PayNeedBean? = null

    override fun init() {
        ImmersionBar.with(this)
            .transparentBar()            //透明状态栏和导航栏
            .statusBarColor(R.color.blue_4a71eb)     //状态栏颜色
            .autoDarkModeEnable(true) //自动状态栏字体和导航栏图标变色
            .fitsSystemWindows(true)  //解决状态栏和布局重叠问题
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)  //隐藏导航栏
            .init()
        // The "freeze_bean" extra must be present, because a missing (null) value fails the
        // non-null cast and init stops here.
        bailBean = intent.getSerializableExtra("freeze_bean") as PayNeedBean
        payType = intent.getIntExtra("pos_or_wy", -1)
        val tomingxi = findViewById<TextView>(R.id.tomingxi)
        tomingxi.text = if (payType == 0) "Pos支付" else "网银转账"
        bailBean?.let {
            val amount = findViewById<TextView>(R.id.amount)
            amount.text = "¥${it.waitPayAmount}"
        }
        val pingzheng = findViewById<ImageView>(R.id.pingzheng)
        pingzheng.singleClick {
            // The camera request is nested inside the storage grant callback, so camera permission
            // is only asked for after storage is granted. The album opens only when both callbacks
            // reach hasPermission.
            XXPermissions.with(this)
                .permission(PermissionUtil.EXTERNAL_STORAGE)
                .request(object : OnPermission {

                    override fun hasPermission(granted: MutableList<String>, all: Boolean) {
                        XXPermissions.with(this@OfflinePayActivity)
                            .permission(Manifest.permission.CAMERA)
                            .request(object : OnPermission {
                                override fun hasPermission(
                                    granted: MutableList<String>,
                                    all: Boolean
                                ) {
                                    choosePingzheng()
                                }

                                override fun noPermission(
                                    denied: MutableList<String>,
                                    never: Boolean
                                ) {
                                    // A dialog appears only for a permanent denial. A plain denial
                                    // does nothing, so the user can tap the image again to be
                                    // asked again.
                                    if (never) {
                                        DialogUtils.showCameraPermission(
                                            this@OfflinePayActivity,
                                            "允许拍照", "上传凭证图片时需要相机权限", ""
                                        )
                                    }
                                }
                            })
                    }

                    override fun noPermission(denied: MutableList<String>, never: Boolean) {
                        if (never) {
                            DialogUtils.showReadWritePermission(this@OfflinePayActivity);
                        }
                    }
                })

        }
        val commitBtn = findViewById<TextView>(R.id.commitBtn)
        commitBtn.singleClick {
            // mFile is non-null only after a compression succeeded in choosePingzheng. Without it,
            // and also when bailBean is null, the user sees a toast instead of an upload.
            if (mFile != null) {
                showLoading("正在上传凭证")
                bailBean?.let {
                    // All fields go as text form parts, with the compressed image last under
                    // "imgs", keeping its file name and sent as image/jpg. For example, a POS
                    // payment sends payType "0".
                    val param = mutableListOf(
                        MultipartBody.Part.createFormData("officeType", "${it.officeType}"),
                        MultipartBody.Part.createFormData("payType", "$payType"),
                        MultipartBody.Part.createFormData("waitPayAmount", it.waitPayAmount),
                        MultipartBody.Part.createFormData("ruleId", it.ruleId),
                        MultipartBody.Part.createFormData("contractId", it.contractId),
                        MultipartBody.Part.createFormData("contractedIds", it.contractedIds),
                        MultipartBody.Part.createFormData("waitSettleAmountTotal", it.waitSettleAmountTotal),
                        MultipartBody.Part.createFormData("freezeCountTotal", it.freezeCountTotal),
                        MultipartBody.Part.createFormData(
                            "imgs",
                            (mFile as File).name,
                            RequestBody.create(MediaType.parse("image/jpg"), mFile as File)
                        )
                    )
                    // No result is returned here. The outcome arrives through the errorData or
                    // successLive observers below, and each of them hides the loading shown before
                    // the upload.
                    model.addPosPay(param)
                } ?: let { ToastUtils.show("请上传付款凭证") }
            } else {
                ToastUtils.show("请上传付款凭证")
            }

        }
        model.errorData.observe(this) { it1 ->
            ToastUtils.show(it1)
            hideLoading()
        }
        model.successLive.observe(this) {
            hideLoading()
            EventBus.getDefault().post(VipPayEvent(true))
            val pop = DialogUtils.showSuccessDialog(this@OfflinePayActivity as AppCompatActivity, "付款成功")
            // Runs 3000 ms with 1000 ms ticks. onTick is empty, so only onFinish matters: the
            // success dialog stays about three seconds before it is dismissed and starMain runs.
            timer = object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    pop.dismiss()
                    starMain()
                }
            }
            timer?.start()
        }
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.singleClick {
            finish()
        }
    }

    /**
     * Holds the compressed receipt written to cacheDir. A new pick replaces it, so only the latest
     * photo is uploaded.
     */
    var mFile: File? = null
    fun choosePingzheng() {
        EasyPhotos.createAlbum(this, true, GlideImageEngine.getInstance())
            .setFileProviderAuthority("com.welvivia.guoshuoapp.provider")
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .start(object :
                SelectCallback() {
                override fun onResult(photos: kotlin.collections.ArrayList<Photo>, isOriginal: Boolean) {
                    // Nothing happens if the selection is empty. Only the first photo is used,
                    // even if several come back.
                    if (StringUtil.isEmpty(photos)) return
                    Luban.with(this@OfflinePayActivity)
                        .load(photos[0].path)
                        .ignoreBy(200)
                        .setTargetDir(cacheDir.path)
                        .filter { path ->
                            !(TextUtils.isEmpty(path) || path.lowercase(Locale.getDefault()).endsWith(
                                ".gif"
                            ))
                        }
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                                showLoading("正在上传，请稍候...")
                            }

                            // Besides storing the file, this shows it in the same ImageView that
                            // opens the picker, replacing that view's image with the chosen
                            // receipt.
                            override fun onSuccess(file: java.io.File) {
                                hideLoading()
                                mFile = file
                                val uri = Uri.fromFile(file)
                                val img = findViewById<ImageView>(R.id.pingzheng)
                                img.setImageURI(uri)
                            }

                            override fun onError(e: Throwable) {
                                hideLoading()
                                ToastUtils.show("图片加载出错")
                            }
                        }).launch()
                }
            })
    }

    /**
     * Cancelling the timer stops a pending onFinish from dismissing the dialog or starting
     * MainActivity after the activity has been destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }
    private fun starMain() {
        // Closes PayFixeMargnActivity if it is still open, then opens MainActivity on tab 1 and
        // finishes this activity, so neither payment screen stays on the back stack.
        ActivityManager.getInstance().finishActivity(PayFixeMargnActivity::class.java)
        val mainAct = Intent(this, MainActivity::class.java)
        mainAct.putExtra("tab",1)
        startActivity(mainAct)
        finish()
    }
}
