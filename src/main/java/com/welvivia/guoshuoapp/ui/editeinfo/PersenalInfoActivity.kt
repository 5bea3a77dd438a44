/*
 * Shows and edits the signed-in user's profile, with avatar upload handled through an image picker
 * and a cropper. init asks the model for the user and observes its LiveData streams: each userLive
 * value fills the views, is cached in userInfo and is saved through Api. A tap on the avatar opens
 * a popup, asks for a permission, then opens the EasyPhotos camera or album. UCrop then crops the
 * picked image, and onActivityResult uploads the crop through the model. A successful upload, or
 * result code 101 from the name editor, reloads the user, so the views refresh through the same
 * observer.
 */
package com.welvivia.guoshuoapp.ui.editeinfo

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.CollectionUtils
import com.bumptech.glide.Glide
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.UserInfo
import com.welvivia.guoshuoapp.ui.cerfityresult.CertifyResultActivity
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentifiActivity
import com.welvivia.guoshuoapp.utils.GlideImageEngine
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.permission.PermissionUtil
import com.yalantis.ucrop.UCrop

import kotlinx.android.synthetic.main.personal_info_layout.*

import android.app.Activity

import java.io.File

import razerdp.basepopup.BasePopupWindow

class PersenalInfoActivity : BaseModelActivity<PersenalModel>() {
    /**
     * Extra key that carries the current username to AlterNameActivity.
     */
    var USER_NAME="user_name"
    /**
     * Latest user from userLive. It stays null until the first value arrives, so the click
     * handlers read it through getUserInfo and cope with null.
     */
    private var userInfo:UserInfo? = null
    override fun setLayoutId(): Int {
        return R.layout.personal_info_layout
    }

    fun getUserInfo(): UserInfo? {
        return userInfo
    }

    fun setUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
    }

    override fun init() {
        // The fetch is started before the observers are attached. LiveData hands its latest value
        // to an observer once the observer becomes active, so a quick reply is not lost.
        model.getUserInfo()
        model.userLive.observe(this){
            setUserInfo(it)
            register_time.text=it.registTime
            login_time.text=it.lastLoginTime
            userName.text=it.username
            Glide.with(this).load(it.userUrl).into(avatar)
            tvAuthStatus.text=it.realNameVerifiedState
            // Only the exact state "notVerified" puts the state text into the real-name and ID
            // fields in grey. Every other state shows the real name and ID number in blue.
            if("notVerified" == it.realNameVerified){
                tvRealName.text=it.realNameVerifiedState
                tvCardNo.text=it.realNameVerifiedState
                tvAuthStatus.setTextColor(ContextCompat.getColor(this,R.color.gray_9))
            }else{
                tvRealName.text=it.realname
                tvCardNo.text=it.idnumber
                tvAuthStatus.setTextColor(ContextCompat.getColor(this,R.color.blue_4a71eb))
            }
            // Each fresh user is also saved through Api.setSpUserInfo, so it reaches code outside
            // this screen.
            Api.setSpUserInfo(it)
        }
        // A successful avatar upload shows a toast and fetches the user again, so the new userUrl
        // is loaded into the avatar.
        model.headLive.observe(this){
            ToastUtils.show("成功")
            model.getUserInfo()
        }
        model.errorLive.observe(this){
            ToastUtils.show(it)
        }

        singleClick(avatar) {
            showChosePicDialog()
        }
        singleClick(userName) {
            // Request code 102 pairs with the check in onActivityResult. The reload happens only
            // when that screen returns result code 101.
            startActivityForResult(Intent(this, AlterNameActivity::class.java).putExtra(USER_NAME,getUserInfo()?.username),102)
        }
        singleClick(tvAuthStatus) {
            // Taps do nothing until the first user has arrived.
            val it = getUserInfo()
            if(it!=null){
                // "reviewing" and "verifiedSucc" both open CertifyResultActivity, differing only
                // in the "soucese" extra. Any other state, including "notVerified", opens the
                // identification guide.
                if("reviewing" == it.realNameVerified){
                    startActivity(Intent(this, CertifyResultActivity::class.java).putExtra("soucese","company"))
                }else if("verifiedSucc" == it.realNameVerified){
                    startActivity(Intent(this, CertifyResultActivity::class.java).putExtra("soucese","personal"))
                }else{
                    startActivity(Intent(this, GuideIdentifiActivity::class.java).putExtra("whereCome","verified"))
                }
            }
        }
    }
    /**
     * 显示选择图片
     */
    fun showChosePicDialog() {
        // The popup's content comes from pop_camera_layout, so the tvCamera, tvAlbum and tvCancle
        // ids must exist in that layout.
        val dialog = object : BasePopupWindow(this) {
            override fun onCreateContentView(): View? {
                return createPopupById(R.layout.pop_camera_layout)
            }
        }
        val view = dialog.contentView
        val tvCamera = view.findViewById<TextView>(R.id.tvCamera)
        val tvAlbum = view.findViewById<TextView>(R.id.tvAlbum)
        val tvCancle = view.findViewById<TextView>(R.id.tvCancle)
        tvCancle.setOnClickListener { if (dialog.isShowing) dialog.dismiss() }
        tvCamera.setOnClickListener {
            // The popup is dismissed and the camera opened only after the camera permission is
            // granted.
            XXPermissions.with(this).permission("android.permission.CAMERA").request(object :
                OnPermission {
                override fun hasPermission(granted: List<String>, all: Boolean) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    choosePic(true);
                }

                // The settings hint is shown only when quick is true. Otherwise a denial is
                // silent.
                override fun noPermission(denied: List<String>, quick: Boolean) {
                    if (quick) DialogUtils.showCameraPermission(
                        this@PersenalInfoActivity, "允许拍照",
                        "通过拍照上传头像，需要设置相机权限"
                        , ""
                    )
                }
            })
        }
        tvAlbum.setOnClickListener {
            // The album path asks for the storage permission group instead of the camera
            // permission.
            XXPermissions.with(this).permission(PermissionUtil.EXTERNAL_STORAGE)
                .request(object : OnPermission {
                    override fun hasPermission(granted: List<String>, all: Boolean) {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                        choosePic(false);
                    }

                    override fun noPermission(denied: List<String>, quick: Boolean) {
                        if (quick) DialogUtils.showReadWritePermission(this@PersenalInfoActivity)
                    }
                })
        }
        dialog.popupGravity = Gravity.BOTTOM
        dialog.showPopupWindow()
    }


    /**
     * 选择图片
     */
    fun choosePic(isCamera: Boolean) {
        // The camera and album builders share the settings chained below.
        var builder =
            if (isCamera) EasyPhotos.createCamera(this) else EasyPhotos
                .createAlbum(this, false, GlideImageEngine.getInstance())
        builder.setFileProviderAuthority("com.welvivia.guoshuoapp.provider")
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    // An empty result, for example a cancelled pick, stops here without cropping.
                    if (CollectionUtils.isEmpty(photos)) {
                        return
                    }
                    // Only the first photo is used, even if more are returned.
                    val sourceUri =
                        Uri.fromFile(File(photos[0].path))
                    // The crop always writes to the same cache file, so each new avatar overwrites
                    // the last one.
                    val destinationUri =
                        Uri.fromFile(File(cacheDir, "avatar.jpg"))

                    val options = UCrop.Options()
                    options.setHideBottomControls(true)
                    options.setToolbarColor(Color.BLACK)
                    options.setToolbarWidgetColor(Color.WHITE)
                    options.setStatusBarColor(Color.BLACK)
                    options.setFreeStyleCropEnabled(false)
                    options.isCamera(isCamera)
                    // The crop is fixed at a 1:1 ratio and capped at 500 by 500. A 2000 by 1500
                    // photo is cut to a square and scaled down to 500 by 500. UCrop reports back
                    // through onActivityResult with UCrop.REQUEST_CROP.
                    UCrop.of(sourceUri, destinationUri).withOptions(options).withAspectRatio(1f, 1f)
                        .withMaxResultSize(500, 500).start(this@PersenalInfoActivity)
                }
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed crop is uploaded. The file comes from the output URI's path, which is
        // the cache file set in choosePic.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            data?.let {
                val resultUri = UCrop.getOutput(data)
                resultUri?.let {
                   model.updateUserPhoto(File(it.path))
                }
            }
        }else if(resultCode==101&&requestCode==102){
            // Reloading the user refreshes the shown name after the name editor returns 101.
            model.getUserInfo()
        }
    }
}
