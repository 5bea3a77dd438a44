/*
 * Builds the settings screen. It shows the app version and the cache size, stores the
 * auto-download switch in shared preferences, opens the profile, account, agreement and about
 * screens, and runs logout, version checking and APK download through SettingModel. Clicks call
 * model methods, and the results come back through LiveData observers registered in init. The
 * update flow runs in this order: the version observer shows a popup, its button asks for storage
 * permission, showDownloadProgress creates mDialog and progressBar, the model reports progress and
 * then the file, and the downData observer launches the installer.
 */
package com.welvivia.guoshuoapp.ui.setting

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.SPUtils
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.ui.accountsafe.AccountSafeActivity
import com.welvivia.guoshuoapp.ui.activity.AboutActivity
import com.welvivia.guoshuoapp.ui.activity.XieyiActivity
import com.welvivia.guoshuoapp.ui.editeinfo.PersenalInfoActivity
import com.welvivia.guoshuoapp.ui.login.LoginActivity
import com.welvivia.guoshuoapp.ui.model.ProfileManager
import com.welvivia.guoshuoapp.ui.popup.VersionUpdataPop
import com.welvivia.guoshuoapp.utils.CleanDataUtils
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.permission.PermissionUtil
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import kotlinx.android.synthetic.main.setting_layout.*

class SettingActivity : BaseModelActivity<SettingModel>() {
    // Download dialog. It stays null until showDownloadProgress runs, so the observers reach it
    // only through safe calls.
    var mDialog: Dialog? = null
    // Set only by showDownloadProgress. Progress values that arrive while it is null are dropped
    // by the safe call in the progressData observer.
    var progressBar: ProgressBar? = null
    val REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES"
    // Shared-preferences key for the switch. A missing key reads as false, so the switch starts
    // off on first launch.
    val isNeedDownd: String = "need_down"
    override fun setLayoutId(): Int = R.layout.setting_layout

    override fun init() {

        tvVersion.text = Api.getInstance().getVersionName(this)

        initCache()
        shitch.isChecked = SPUtils.getInstance().getBoolean(isNeedDownd)
        shitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

                // Written on every toggle, so the stored value matches the switch without a
                // separate save step.
                SPUtils.getInstance().put(isNeedDownd, isChecked)
            }
        })

        tvPerInfo.singleClick {
            startActivity(Intent(this@SettingActivity, PersenalInfoActivity::class.java))
        }
        tvAccountSafe.singleClick {
            startActivity(Intent(this@SettingActivity, AccountSafeActivity::class.java))
        }
        layoutClearCach.singleClick {
            clearCache()
        }
        layoutCheckVersion.singleClick {
            // The result arrives through model.version below, and failures arrive through
            // model.errorData.
            model.checkVersion()
        }
        tvUserAgree.singleClick {
            val it1 = Intent(this@SettingActivity, XieyiActivity::class.java)
            // XieyiActivity receives only a path in this extra. The two agreement buttons differ
            // only in that path.
            it1.putExtra("xieyiApi", "/m-user/mregisterAgreement.html")
            startActivity(it1)
        }
        tvyszc.singleClick {
            val it1 = Intent(this@SettingActivity, XieyiActivity::class.java)
            it1.putExtra("xieyiApi", "/m-user/muserAgreement.html")
            startActivity(it1)
        }

        tvAboutUs.singleClick {
            startActivity(Intent(this@SettingActivity, AboutActivity::class.java))
        }

        // Both this button and logout take the same path through refundLogin.
        change.singleClick {
            refundLogin()
        }
        logout.singleClick {
            refundLogin()
        }
        // Fires after model.refundLogin succeeds. Stored user data is cleared before LoginActivity
        // starts, and then the overlay shown by refundLogin is hidden.
        model.refund.observe(this) {
            Api.cleanSpUserInfo()

            val intent = Intent(this@SettingActivity, LoginActivity::class.java)
            // CLEAR_TASK only takes effect together with NEW_TASK
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            disfullPop()
        }
        // Shared error handler for logout, the version check and the download. It hides the
        // full-screen overlay and any open download dialog, then shows the message.
        model.errorData.observe(this) {
            disfullPop()
            mDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            ToastUtils.show(it)
        }
        model.progressData.observe(this, Observer {
            progressBar?.let { it1 -> it1.progress = it }
        })
        // Runs when the download finishes. Dismissing mDialog also fires its dismiss listener,
        // which calls model.closeRequest().
        model.downData.observe(this) { file ->
            mDialog?.dismiss()
            val apkFile = file
            XXPermissions.with(this@SettingActivity)
                .permission(REQUEST_INSTALL_PACKAGES)
                .request(object : OnPermission {
                    override fun hasPermission(granted: List<String?>, all: Boolean) {
                        // Checked inside the permission callback, so a file missing at install
                        // time gives a toast instead of a broken install intent.
                        if (apkFile.exists()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                val apkUri = FileProvider.getUriForFile(
                                    this@SettingActivity,
                                    "com.welvivia.guoshuoapp.provider",
                                    apkFile
                                )
                                val install = Intent(Intent.ACTION_VIEW)
                                install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                // Lets the installer read the content URI, which it otherwise
                                // could not open.
                                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                install.setDataAndType(
                                    apkUri,
                                    "application/vnd.android.package-archive"
                                )
                                startActivity(install)
                            } else {
                                // Below API 24 the installer accepts a plain file URI.
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                intent.setDataAndType(
                                    Uri.fromFile(apkFile),
                                    "application/vnd.android.package-archive"
                                )
                                startActivity(intent)
                            }
                        } else {
                            ToastUtils.show("安装包不存在,请稍后再试")
                        }
                    }

                    override fun noPermission(denied: List<String?>, quick: Boolean) {
                        TODO("Not yet implemented")
                    }
                })
        }
        model.version.observe(this, Observer {
            val currVersionCode: Long = Api.getInstance().getVersionCode(this@SettingActivity)
            // Example: with installed code 12 and server version 13, the popup opens. A server
            // version of 12 or lower shows the latest-version toast instead.
            if (currVersionCode < it.version) {
                var mainPopup: VersionUpdataPop? = null
                mainPopup = VersionUpdataPop(
                    this@SettingActivity,
                    it.content,
                    it.version,
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            XXPermissions.with(this@SettingActivity)
                                .permission(PermissionUtil.EXTERNAL_STORAGE)
                                .request(object : OnPermission {
                                    override fun hasPermission(granted: List<String>, all: Boolean) {
                                        showDownloadProgress()
                                        // The APK is written under the app's cache directory.
                                        model.downloadApk(it.downUrl, cacheDir.path)
                                    }

                                    // A denial with quick set opens the read/write permission
                                    // dialog. Any other denial passes silently.
                                    override fun noPermission(denied: List<String>, quick: Boolean) {
                                        if (quick) {
                                            DialogUtils.showReadWritePermission(this@SettingActivity)
                                        }
                                    }
                                })
                        }
                    })
                mainPopup.setPopupFadeEnable(true)
                // Taps outside do not close the popup.
                mainPopup.setOutSideDismiss(false)
                mainPopup.showPopupWindow()
            } else {
                ToastUtils.show("已是最新版")


            }
        })

    }

    // Used by both the change and logout buttons. The push alias call and the ProfileManager
    // logout are fired without waiting, and their callbacks are empty. The overlay is then shown
    // and the model logs out; the refund or errorData observer hides the overlay again.
    fun refundLogin () {
        ToastUtils.show("退出登录")
        JPushInterface.setAlias(applicationContext, 0, "")
        ProfileManager.getInstance().logout(object :
            ProfileManager.ActionCallback {
            override fun onSuccess() {
            }

            override fun onFailed(code: Int, msg: String) {
            }
        })

        showfullPop()
        model.refundLogin()
    }
    // Re-reads the size after clearing, so txtClear shows what remains. Any exception is only
    // printed, and the label keeps its old text.
    private fun clearCache() {
        try {
            CleanDataUtils.clearAllCache(this)
            val totalCacheSize = CleanDataUtils.getTotalCacheSize(this)
            txtClear.text = totalCacheSize
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * 初始化缓存大小
     */
    private fun initCache() {
        try {
            val totalCacheSize = CleanDataUtils.getTotalCacheSize(this)
            txtClear.text = totalCacheSize
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showDownloadProgress() {
        // Inflated without a parent; the dialog applies the wrap-content params given in
        // setContentView.
        var rootView = LayoutInflater.from(this).inflate(R.layout.progress_layout_download, null, false)
        progressBar = rootView.findViewById<ProgressBar>(R.id.progressBar)

        val dialog = Dialog(this, R.style.MyDialog)
        mDialog = dialog
        // Neither outside touches nor Back close the dialog, so only the downData and errorData
        // observers dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        dialog.setOnDismissListener {

            // Every dismissal, including the one after a finished download, asks the model to
            // close its request.
            model.closeRequest()

        }
        dialog.setContentView(rootView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.show()
    }

}
