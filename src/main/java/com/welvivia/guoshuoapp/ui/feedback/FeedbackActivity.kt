/*
 * Collects a feedback text, a contact phone and up to five photos per album pick, and hands them
 * to FeedbackModel for upload. init sets up a four-column photo grid and prefills the phone from
 * saved user info. It gates the album behind storage and then camera permission, checks the input
 * on submit, and observes the model's success and error LiveData. Each picked photo is compressed
 * into the cache directory and appended to picList, which also feeds the adapter. On success a
 * dialog stays up for three seconds and then the activity finishes; onDestroy cancels that timer.
 */
package com.welvivia.guoshuoapp.ui.feedback

import android.Manifest
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.GlideImageEngine
import com.welvivia.guoshuoapp.utils.RegexpUtils
import com.welvivia.guoshuoapp.utils.StringUtil
import com.welvivia.guoshuoapp.utils.permission.PermissionUtil
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.hjq.shape.view.ShapeEditText
import com.hjq.toast.ToastUtils
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import kotlinx.android.synthetic.main.feedback_layout.*
import top.zibin.luban.CompressionPredicate
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.Locale

class FeedbackActivity : BaseModelActivity<FeedbackModel>() {
    /**
     * Compressed image files in the order their compressions finish; the same list is given to the
     * adapter and sent with the upload.
     */
    val picList = mutableListOf<File>()
    /**
     * Kept as a field so onDestroy can cancel the delayed finish if the activity is destroyed
     * first.
     */
    var timer: CountDownTimer? = null
    lateinit var picAdapter: FeedPicAdapter
    override fun setLayoutId(): Int {
        return R.layout.feedback_layout
    }

    override fun init() {
        val layoutManager = GridLayoutManager(this, 4)
        val mRcData = recycler as RecyclerView
        mRcData.layoutManager = layoutManager
        //设置手机号
        val user = Api.getSpUserInfo()
        // The phone is prefilled only when saved user info exists; the field stays editable either
        // way.
        if (user != null) {
            (sePhone as ShapeEditText).setText(user.phone)
        }
        picAdapter = FeedPicAdapter(this, picList)
        picAdapter.setOnItemClickListener(object : FeedPicAdapter.OnItemClickListener{
            override fun onItemClick(position: Int, v: View) {

            }

            override fun onAddPicClick() {
                // Storage is requested first, camera only once storage is granted, and the album
                // opens only from the camera grant; a denial with quick set shows a dialog,
                // otherwise it is silent.
                XXPermissions.with(this@FeedbackActivity)
                    .permission(PermissionUtil.EXTERNAL_STORAGE)
                    .request(object : OnPermission {
                        override fun hasPermission(granted: List<String>, all: Boolean) {
                            XXPermissions.with(this@FeedbackActivity)
                                .permission(Manifest.permission.CAMERA)
                                .request(object : OnPermission {
                                    override fun hasPermission(granted: List<String>, all: Boolean) {
                                        choosePingzheng()
                                    }

                                    override fun noPermission(denied: List<String>, quick: Boolean) {
                                        if(quick)
                                            DialogUtils.showCameraPermission(this@FeedbackActivity,"允许拍照","上传图片时需要相机权限","")
                                    }
                                })
                        }

                        override fun noPermission(denied: List<String>, quick: Boolean) {
                   if(quick)
                        DialogUtils.showReadWritePermission(this@FeedbackActivity)
                        }
                    })

            }

        })
        recycler.adapter = picAdapter
        etFeedback.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 300, e.g. 12 characters gives "12/300"; the
                // limit is only displayed here, not enforced by this code.
                tvCount.text = "${s?.length}/300"
            }
        })
        // Content is checked before the phone. An empty phone gets the missing-phone message
        // before the mobile-number check.
        bitnComint.singleClick {
            if (TextUtils.isEmpty(etFeedback.text)) {
                ToastUtils.show("请填写反馈信息")
            } else {
                val i_text = etFeedback.text
                if (i_text != null) {
                    val sePhone = sePhone.text
                    if (!sePhone.isNullOrEmpty()){
                        // Example: content "ok" with phone "123" gets the format toast, and only a
                        // phone passing RegexpUtils reaches the model.
                        if (!RegexpUtils.isMobileNumber(sePhone.toString())) {
                            ToastUtils.show("手机格式不正确")
                        }else{
                            // picList is passed as it is now, so photos whose compression has not
                            // finished yet are not part of this upload.
                            model.uploadFeedback(i_text.toString(),sePhone.toString(),picList,Api.getInstance().getVersionName(this))

                        }
                    }else{
                        ToastUtils.show("请填写联系电话")
                    }

                }
            }
        }
        // Any value posted to backData is treated as success; the value itself is not read.
        model.backData.observe(this) {
            val pop = DialogUtils.showSuccessDialog(this,"提交成功")
             // Only onFinish acts, after 3000 ms, dismissing the dialog and closing the screen;
             // the 1000 ms ticks do nothing.
             timer =  object : CountDownTimer(3000, 1000) {
               override fun onTick(p0: Long) {

                }

                override fun onFinish() {
                    pop.dismiss()
                   finish()
                }
            }
            timer?.start()
        }
        model.errorData.observe(this){
            ToastUtils.show(it)
        }
    }

    fun choosePingzheng() {
        // The album shows a camera entry and allows up to five photos per pick; each pick appends
        // to picList rather than replacing it.
        EasyPhotos.createAlbum(this, true, GlideImageEngine.getInstance())
            .setFileProviderAuthority("com.welvivia.guoshuoapp.provider")
            .setPuzzleMenu(false)
            .setPictureCount(5)
            .setCleanMenu(false)
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    // A null or empty selection leaves picList unchanged.
                    if (StringUtil.isEmpty(photos)) {
                        return
                    }
                    for (photo in photos) {
                        // A separate compression is launched for each photo, so results are added
                        // as each one finishes.
                        Luban.with(this@FeedbackActivity)
                            .load(photo.path)
                            .ignoreBy( 200)
                            .setTargetDir(cacheDir.path)
                            .filter(object : CompressionPredicate {
                                // GIFs and empty paths are not compressed
                                override fun apply(path: String?): Boolean {
                                    return !(TextUtils.isEmpty(path) || path!!.lowercase(Locale.getDefault()).endsWith(".gif"))
                                }
                            }).setCompressListener(object : OnCompressListener {
                                override fun onStart() {
                                    // Each photo's compression starts its own loading indicator,
                                    // and each result hides it.
                                    showLoading("正在加载，请稍候...")
                                }

                                override fun onSuccess(file: File) {
                                    hideLoading()
                                   // The whole grid is refreshed because the adapter shows
                                   // picList.
                                   picList.add(file)
                                    picAdapter.notifyDataSetChanged()
                                }

                                override fun onError(e: Throwable) {
                                    hideLoading()
                                    // On failure that photo is not added to picList.
                                    ToastUtils.show("图片加载出错")
                                }
                            }).launch()
                    }
                }

            })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from dismissing the dialog and calling finish after the
        // activity is destroyed.
        timer?.cancel()
    }
}
