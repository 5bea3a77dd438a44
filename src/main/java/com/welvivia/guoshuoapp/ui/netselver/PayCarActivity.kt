/*
 * Runs a payment-proof screen for one vehicle: it reads the vehicle, payment type and amounts from
 * the launching intent, lets the user pick a receiving account from a popup and attach compressed
 * proof pictures, then submits everything through the model. Adding a picture goes through storage
 * permission, then camera permission, then the album picker and Luban compression, and ends in
 * picList, which the adapter shares. accountId is set by the popup callback and checked by the
 * commit button. A paySuccess emission shows a dialog and closes the screen after a three-second
 * timer, which onDestroy cancels.
 */
package com.welvivia.guoshuoapp.ui.netselver

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.BankAccountBean
import com.welvivia.guoshuoapp.ui.popup.AccountPopup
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
import kotlinx.android.synthetic.main.netselver_layout.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.ArrayList

class PayCarActivity : BaseModelActivity<PayCarModel>() {
    lateinit var picAdapter: PicAdapter
    var vehicleId = 205564
    /**
     * Same list instance handed to PicAdapter, so adding a file and calling notifyDataSetChanged
     * is enough to show it.
     */
    val picList = mutableListOf<File>()
    /**
     * Stays -1 when the intent has no "pay_type"; commit then sends nothing.
     */
    var payType = -1
    /**
     * Amounts are kept as Float.toString text, e.g. 12.5F becomes "12.5" and a missing extra
     * becomes "0.0".
     */
    var mAmount = ""
    var totalAmount = ""
    var accountPopup: AccountPopup? = null
    /**
     * Null until an account is picked in the popup; commit refuses to submit while it is null.
     */
    var accountId: Int? = null
    /**
     * Kept in a field so onDestroy can cancel a running countdown.
     */
    var timer: CountDownTimer? = null

    override fun setLayoutId(): Int {
        return R.layout.netselver_layout
    }

    override fun init() {
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarColor(R.color.blue_4a71eb)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .autoDarkModeEnable(true)
            .fitsSystemWindows(true)
            .init()
        // Missing extras fall back to -1 for ids and 0F for amounts.
        vehicleId = intent.getIntExtra("vehicleId", -1)
        payType = intent.getIntExtra("pay_type", -1)
        mAmount = intent.getFloatExtra("amount", 0F).toString()
        totalAmount = intent.getFloatExtra("totalAmount", 0F).toString()
        mAmount?.let {
            amount.text = "¥$it"
        }
        val gridLayoutManager = GridLayoutManager(this, 4)
        recyclerView.layoutManager = gridLayoutManager
        picAdapter = PicAdapter(this, picList)
        picAdapter.setOnItemClickListener(object : PicAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: View) {
            }

            // Storage is requested first and camera only after storage is granted, so the album
            // opens only when both are granted.
            override fun onAddPicClick() {
                XXPermissions.with(this@PayCarActivity).permission(
                    PermissionUtil.EXTERNAL_STORAGE
                ).request(object : OnPermission {
                    override fun hasPermission(grantedList: MutableList<String>, isAll: Boolean) {
                        XXPermissions.with(this@PayCarActivity).permission(Manifest.permission.CAMERA)
                            .request(object : OnPermission {
                                override fun hasPermission(
                                    granted: MutableList<String>,
                                    isAll: Boolean
                                ) {
                                    choosePingzheng()
                                }

                                override fun noPermission(
                                    denied: MutableList<String>,
                                    quick: Boolean
                                ) {
                                    // A dialog is shown only when the quick flag is set; otherwise
                                    // the denial ends silently.
                                    if (quick) {
                                        DialogUtils.showCameraPermission(
                                            this@PayCarActivity,
                                            "允许拍照",
                                            "上传凭证图片时需要相机权限",
                                            ""
                                        )
                                    }
                                }
                            })
                    }

                    override fun noPermission(denied: MutableList<String>, quick: Boolean) {
                        if (quick) {
                            DialogUtils.showReadWritePermission(this@PayCarActivity)
                        }
                    }
                })
            }
        })
        recyclerView.adapter = picAdapter
        // Each non-null account list builds and shows a fresh popup; null emissions are ignored.
        model.accountList.observe(this, Observer {
                if (it != null) {
                    accountPopup = AccountPopup(this, vehicleId, object : AccountPopup.OnBankChooseCallBack{
                        override fun OnBankChooseCallBack(bank: BankAccountBean?) {
                            val cmb = getSystemService(Context.CLIPBOARD_SERVICE)
                            if (cmb is ClipboardManager) {
                                // Copies three bank fields in the order name3, name2, name1,
                                // separated by newlines.
                                val text = ClipData.newPlainText("账户信息", "${bank?.name3}\n${bank?.name2}\n${bank?.name1}")
                                cmb.setPrimaryClip(text)
                                ToastUtils.show("已复制")
                            }
                            accountPopup?.dismiss()
                            // The label shows name1 while accountId keeps the id that commit
                            // sends.
                            findViewById<TextView>(R.id.account).text = bank?.name1
                            accountId = bank?.id
                        }
                    }, it)
                    accountPopup?.setPopupFadeEnable(true)
                    accountPopup?.showPopupWindow()
                }
        })
        // Only requests the list; the popup appears when accountList emits.
        account.singleClick {
            model.getListAccounts(vehicleId = vehicleId)
        }
        commitBtn.singleClick {
            // Checks run in order: account chosen first, then at least one picture.
            if (null != accountId) {
                if (picList.size < 1) {
                    ToastUtils.show("请上传付款凭证")
                } else {
                    showLoading("正在上传支付凭证")
                    // payType 1 maps to "wangyin" and any other value except -1 maps to "pospay";
                    // the loading shown above is hidden only by paySuccess.
                    if (payType != -1) model.toPayCarModel(if(payType == 1)"wangyin" else "pospay",picList, mAmount,totalAmount,accountId,vehicleId)
                }
            } else {
                ToastUtils.show("请选择收款账户")
            }
        }
        // Hides the upload loading, shows the success dialog and starts a 3000 ms timer ticking
        // every 1000 ms.
        model.paySuccess.observe(this) {
            hideLoading()
            val showSuccessDialog = DialogUtils.showSuccessDialog(this, "付款成功")
            timer = object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                // After three seconds the dialog is dismissed before the activity finishes.
                override fun onFinish() {
                    showSuccessDialog.dismiss()
                    finish()
                }
            }
            //启动协程
            GlobalScope.launch(Dispatchers.Main) {
                timer?.start()
            }
        }

        ivBack.singleClick {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so onFinish does not dismiss or finish after the activity is
        // destroyed.
        timer?.cancel()
    }

    fun choosePingzheng() {
        // Opens the album with camera capture enabled; the FileProvider authority is used for
        // camera output files.
        EasyPhotos.createAlbum(this, true, GlideImageEngine.getInstance())//参数说明：上下文，是否返回相机选择的照片，图片引擎ImageEngine
            .setFileProviderAuthority("com.welvivia.guoshuoapp.provider")
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .start(object : SelectCallback() {

                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {

                    // An empty selection adds nothing.
                    if (StringUtil.isEmpty(photos)) {
                        return
                    }

                    // Only the first selected photo is compressed; files under 200 KB are not
                    // compressed, and output goes to the cache directory.
                    Luban.with(this@PayCarActivity)
                        .load(photos.get(0).path)
                        .ignoreBy(200)
                        .setTargetDir(cacheDir.path)
                        .filter { path ->
                            !(TextUtils.isEmpty(path) || path.toLowerCase()
                                .endsWith(".gif"))
                        }
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                                // 压缩开始前调用，可以在方法内启动 loading UI
                                showLoading("正在加载，请稍候...")
                            }

                            // Each success appends exactly one file, so picList grows by one per
                            // picked photo.
                            override fun onSuccess(file: File) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                hideLoading()
                                picList.add(file)

                                picAdapter.notifyDataSetChanged()

                            }

                            // On failure nothing is added and a toast is shown.
                            override fun onError(e: Throwable) {
                                // 当压缩过程出现问题时调用
                                hideLoading()
                                ToastUtils.show("图片加载出错")
                            }
                        }).launch()

                }
            })

    }
}
