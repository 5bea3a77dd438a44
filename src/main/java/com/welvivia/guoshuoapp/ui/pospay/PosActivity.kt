/*
 * Lets the user attach a proof image for a POS or transfer payment and submit it. init reads the
 * extras and wires the views. The picked photo is compressed by Luban into cacheDir and kept in
 * mFile. The commit button passes the amount, file and payType to PosModel, which answers through
 * errorLive or successLive. On success a dialog and a three-second timer close this screen and
 * RechangeMarginAct.
 */
package com.welvivia.guoshuoapp.ui.pospay

import android.Manifest
import android.net.Uri
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.manager.ActivityManager
import com.welvivia.guoshuoapp.ui.rechangemargin.RechangeMarginAct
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

import java.io.File
import java.util.Locale

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class PosActivity : BaseModelActivity<PosModel>() {
    /**
     * Created on each success emission and kept so onDestroy can cancel it.
     */
    var timer: CountDownTimer? = null
    /**
     * Comes from the "amount" extra, or is empty when that extra is missing; it is shown with a
     * "¥" prefix and uploaded unchanged.
     */
    var mAmount: String =""
    var ruleId:String?=null
    /**
     * Comes from the "pos_or_wy" extra, or -1 when that extra is absent; 3 selects the "Pos支付"
     * title and any other value selects the other title.
     */
    var payType: Int = 0
    /**
     * Stays null until a compression succeeds, and commit refuses to upload while it is null.
     */
    var mFile: File?=null

    override fun setLayoutId(): Int {
        return R.layout.pos_layout
    }

    override fun init() {
        ImmersionBar.with(this).transparentBar().statusBarColor(R.color.blue_4a71eb)
            .autoDarkModeEnable(true).fitsSystemWindows(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR) .init()
        mAmount = intent.getStringExtra("amount") ?: ""
        ruleId = intent.getStringExtra("rule_id")
        payType = intent.getIntExtra("pos_or_wy", -1)

        findViewById<TextView>(R.id.tomingxi).setText(if (payType == 3) "Pos支付" else "网银转账")


        // With an empty amount, the amount view keeps its layout text.
        if (!TextUtils.isEmpty(mAmount)) {
            findViewById<TextView>(R.id.amount).setText("¥"+mAmount)
        }
        // The camera request starts only inside the storage grant callback, and the picker opens
        // only inside the camera grant callback.
        findViewById<ImageView>(R.id.pingzheng).singleClick{
            // 先申请存储权限，再申请相机权限
            XXPermissions.with(this)
                .permission(PermissionUtil.EXTERNAL_STORAGE)
                .request(object : OnPermission {
                    override fun hasPermission(granted: MutableList<String>?, all: Boolean) {
                        XXPermissions.with(this@PosActivity)
                            .permission(Manifest.permission.CAMERA)
                            .request(object : OnPermission {
                                override fun hasPermission(granted : MutableList<String>?, all : Boolean) {
                                    choosePingzheng()
                                }
                                override fun noPermission(denied : MutableList<String>?, quick : Boolean) {
                                    // The explanation dialog is shown only when quick is true;
                                    // otherwise the denial passes silently.
                                    if (quick){
                                        DialogUtils.showCameraPermission(
                                            this@PosActivity,
                                            "允许拍照",
                                            "上传凭证图片时需要相机权限",
                                            ""
                                        )
                                    }
                                }
                            })

                    }

                    override fun noPermission(denied: MutableList<String>?, quick: Boolean) {
                        if (quick) {
                            DialogUtils.showReadWritePermission(this@PosActivity)
                        }
                    }
                })
        }
        findViewById<TextView>(R.id.commitBtn).singleClick{
            if (mFile!=null){
                showLoading("正在上传凭证")

                // The result arrives later through successLive or errorLive, and both observers
                // hide the loading view started just above.
                model.addPosPay(mAmount,mFile!!,payType)
            } else {
                ToastUtils.show("请上传付款凭证")
            }
        }


        model.errorLive.observe(this, Observer {
            ToastUtils.show(it)
            hideLoading()
        })
        model.successLive.observe(this, Observer {
            hideLoading()
            val pop = DialogUtils.showSuccessDialog(this@PosActivity, "付款成功")
            // Runs 3000 ms with 1000 ms ticks. onTick is empty, so only onFinish acts: it
            // dismisses the dialog, finishes RechangeMarginAct through ActivityManager, then
            // finishes this activity.
            timer = object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    pop.dismiss()
                    ActivityManager.getInstance().finishActivity(RechangeMarginAct::class.java)
                    finish()
                }
            }
            timer?.start()
        })

        findViewById<ImageView>(R.id.ivBack).singleClick{
            finish()
        }

}

    /**
     * Cancelling the timer keeps onFinish from dismissing the dialog and finishing activities
     * after this one is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    /**
     * Opens the EasyPhotos album with a camera button and with the puzzle and clean menus off.
     * Camera captures go through the app's FileProvider authority.
     */
    fun choosePingzheng() {
        EasyPhotos.createAlbum(this, true, GlideImageEngine.getInstance())//参数说明：上下文，是否显示相机按钮，图片加载引擎
            .setFileProviderAuthority("com.welvivia.guoshuoapp.provider")//参数说明：FileProvider的权限凭证
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .start(object :SelectCallback(){
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    // An empty selection leaves mFile and the preview unchanged, and only the
                    // first photo is used.
                    if (StringUtil.isEmpty(photos)) return
                    // ignoreBy(200) leaves files under 200 KB uncompressed, and the filter keeps
                    // empty paths and .gif files out of compression.
                    Luban.with(this@PosActivity)
                        .load(photos.get(0).path)                                   //传入要压缩的图片
                        .ignoreBy(200)
                        .setTargetDir(cacheDir.path)                        //设置压缩后文件存储位置
                        .filter { path ->
                            !(TextUtils.isEmpty(path) || path.lowercase(Locale.getDefault())
                                .endsWith(".gif"))
                        }
                        .setCompressListener(object : OnCompressListener {      //设置回调
                            override fun onStart() {
                                showLoading("正在上传，请稍候...")
                            }

                            // The same view the user tapped shows the preview, so picking again
                            // replaces the earlier proof.
                            override fun onSuccess(file: File) {
                                hideLoading()
                                mFile = file

                                val uriFromFile =Uri.fromFile(file)
                                findViewById<ImageView>(R.id.pingzheng).setImageURI(uriFromFile)
                            }

                            // After a failure, mFile keeps its previous value.
                            override fun onError(e: Throwable) {
                                hideLoading()
                                ToastUtils.show("图片加载出错")
                            }
                        }).launch()
                }

            })
    }
}
