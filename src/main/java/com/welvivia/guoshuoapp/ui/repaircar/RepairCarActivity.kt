/*
 * Runs a vehicle repair check page with four photo slots (front, rear, left, right) and one video
 * slot, then submits them for the vehicle passed in the intent. A picked file follows this path:
 * permission requests, the EasyPhotos picker, Luban compression for photos only, a rounded
 * preview, and an upload to OSS through ALiUploadManager. The shared aLiCallBack matches the slot
 * name in the result and writes it into one of the five URL fields. Those fields are the shared
 * state: when a slot has a URL, tapping it opens PlayingVideoActivity, its delete button clears
 * it, and the commit button sends all five. When the model reports a submission, or loads a record
 * whose checkStatus is "0", setStatus switches the page to its submitted look.
 */
package com.welvivia.guoshuoapp.ui.repaircar

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.RepairCarBean
import com.welvivia.guoshuoapp.ui.vedio.PlayingVideoActivity
import com.welvivia.guoshuoapp.utils.ALiUploadManager
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.GlideImageEngine
import com.welvivia.guoshuoapp.utils.StringUtil
import com.welvivia.guoshuoapp.utils.singleClick
import com.welvivia.guoshuoapp.utils.permission.PermissionUtil
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeImageView
import com.hjq.toast.ToastUtils
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

/**
 * Gets its RepairCarModel from BaseModelActivity and uses its commissionPick, applyRepairVehicle
 * and closeRequest calls and its errLive, repair and repairInfo streams.
 */
class RepairCarActivity : BaseModelActivity<RepairCarModel>() {
    override fun setLayoutId(): Int {
        return R.layout.repair_car_layout
    }

    /**
     * Read from the "car_vehicle_id" extra in init, then used both for the initial load and as the
     * "vehicleId" entry of the commit map.
     */
    lateinit var vehicleId: String
    /**
     * Holds the last record from repairInfo and stays null until it arrives, so the dial button
     * does nothing before loading.
     */
    var repairBean: RepairCarBean? = null

    /**
     * Each URL field is either the upload result for its slot or the stored value from a loaded
     * record; an empty value makes the slot start picking when tapped, and commit requires all
     * five.
     */
    var fontUrl: String? = null
    var backUrl: String? = null
    var leftUrl: String? = null
    var rightUrl: String? = null
    var vedioUrl: String? = null
    /**
     * Only video uploads create this dialog. It is dismissed by a video upload success, by any
     * upload error, or in onDestroy.
     */
    var mDialog: Dialog? = null
    /**
     * Stays null until the first video upload builds the dialog, so progress reported before then
     * is dropped; photo uploads share the callback and also move this bar if it exists.
     */
    var progressBar: ProgressBar? = null

    /**
     * One callback serves every upload, so a result is routed only by substring, checked in the
     * order font, back, right, left, vedio, and the first match wins. View changes are posted with
     * runOnUiThread because the upload callbacks are not assumed to arrive on the main thread.
     */
    var aLiCallBack: ALiUploadManager.ALiCallBack = object : ALiUploadManager.ALiCallBack {
        override fun onSuccess(
            request: PutObjectRequest,
            result: PutObjectResult,
            url: String?
        ) {
            // A null URL stores nothing and changes no view.
            if (url != null) {
                // The upload key carries the photo slot name
                if (url.contains("font")) {
                    this@RepairCarActivity.fontUrl = url
                    runOnUiThread {
                        // The delete button appears only after a successful upload, so a slot can
                        // be cleared only once it holds a URL.
                        findViewById<ShapeImageView>(R.id.ivDeleFront).visibility = View.VISIBLE
                    }
                } else if (url.contains("back")) {
                    this@RepairCarActivity.backUrl = url
                    runOnUiThread {
                        findViewById<ShapeImageView>(R.id.ivDeleRear).visibility = View.VISIBLE
                    }
                } else if (url.contains("right")) {
                    this@RepairCarActivity.rightUrl = url
                    runOnUiThread {
                        findViewById<ShapeImageView>(R.id.spDeleRght).visibility = View.VISIBLE
                    }
                } else if (url.contains("left")) {
                    this@RepairCarActivity.leftUrl = url
                    runOnUiThread {
                        findViewById<ShapeImageView>(R.id.spDeleLeft).visibility = View.VISIBLE
                    }
                } else if (url.contains("vedio")) {
                    this@RepairCarActivity.vedioUrl = url
                    runOnUiThread {
                        findViewById<ImageView>(R.id.ivPlaying).visibility = View.VISIBLE
                        findViewById<ShapeImageView>(R.id.ivDeleVidel).visibility = View.VISIBLE
                        // Only the video branch dismisses the dialog, because showDownloadProgress
                        // runs only for video picks.
                        mDialog?.apply {
                            dismiss()
                        }
                    }
                }
            }
        }

        // The preview was already set before the upload started, so on failure it is reset to the
        // placeholder. The URL field is not touched and stays empty, so a later tap reopens the
        // picker.
        override fun onError(
            request: PutObjectRequest,
            clientExcepion: ClientException?,
            serviceException: ServiceException?
        ) {
            runOnUiThread {
                mDialog?.apply {
                    dismiss()
                }
                ToastUtils.show("上传失败，请重试")
                // The upload key carries the slot name, so the matching preview goes back to
                // its placeholder.
                val key = request.objectKey ?: ""
                if (key.contains("font")) {
                    findViewById<ImageView>(R.id.spImgFront).setImageResource(R.mipmap.zhifupingzheng)
                } else if (key.contains("back")) {
                    findViewById<ShapeImageView>(R.id.spImgRear).setImageResource(R.mipmap.zhifupingzheng)
                } else if (key.contains("right")) {
                    findViewById<ShapeImageView>(R.id.spImagRight).setImageResource(R.mipmap.zhifupingzheng)
                } else if (key.contains("left")) {
                    findViewById<ShapeImageView>(R.id.spImgLeft).setImageResource(R.mipmap.zhifupingzheng)
                } else if (key.contains("vedio")) {
                    findViewById<ShapeImageView>(R.id.spVideo).setImageResource(R.mipmap.iv_repail_videl_defu)
                }
            }
        }

        // Multiplying before dividing keeps the Long arithmetic from truncating to zero; for
        // example, 512 of 2048 bytes gives 100*512/2048 = 25.
        override fun process(currentSize: Long, totalSize: Long) {
            val process = 100 * currentSize / totalSize
            progressBar?.apply {
                progressBar!!.progress = process.toInt()
            }
        }

    }

    /**
     * Setup order: read the id, ask the model for the record, register the observers, then attach
     * the click handlers.
     */
    override fun init() {
        vehicleId = intent.getStringExtra("car_vehicle_id") ?: vehicleId
        // The result of this request arrives through repairInfo below.
        model.commissionPick(vehicleId!!)

        model.errLive.observe(this) {
            ToastUtils.show(it)
        }

        // Any emission switches the page to the submitted look; the emitted value itself is not
        // read.
        model.repair.observe(this) {
            setStatus()
        }

        // For checkStatus "0" the stored URLs fill every slot and the page is locked. For "2" only
        // checkTxt is shown. Any other value leaves the slots empty so new uploads can be made.
        model.repairInfo.observe(this){
            repairBean = it
            if (it != null){
                findViewById<TextView>(R.id.tvSerivceName).text =
                    "过户截止时间：${it.endTransferTime} " +"\n" +"专属服务顾问：${it.personUserName}"
                findViewById<TextView>(R.id.tvCarNo).text = it.vehicleNo
                findViewById<TextView>(R.id.tvCarVehicleNo).text = it.vehiclePlate

                // The URLs are copied into the fields so that taps open the viewer instead of the
                // picker, and so that the commit checks would pass.
                if ("0" == it.checkStatus) {
                    vedioUrl =  it.postVideo
                    fontUrl = it.postFront
                    backUrl =  it.postRear
                    rightUrl =  it.postRight
                    leftUrl =  it.postLeft

                    intoUrlToImg(findViewById<ImageView>(R.id.spImgFront), it.postFront)
                    intoUrlToImg(findViewById<ShapeImageView>(R.id.spImgRear), it.postRear)
                    intoUrlToImg(findViewById<ShapeImageView>(R.id.spImgLeft), it.postLeft)
                    intoUrlToImg(findViewById<ShapeImageView>(R.id.spImagRight), it.postRight)
                    // The video slot uses the same placeholder as its empty state while the frame
                    // loads.
                    Glide.with(this)
                       .load(it.postVideo).placeholder(R.mipmap.iv_repail_videl_defu)
                        .into(findViewById<ShapeImageView>(R.id.spVideo))

                    // The play icon is shown, but the delete buttons stay hidden because setStatus
                    // runs right after.
                    findViewById<ImageView>(R.id.ivPlaying).visibility = View.VISIBLE

                    setStatus()
                } else if ("2" == it.checkStatus) {
                    findViewById<TextView>(R.id.tvRex).text = it.checkTxt
                }
            }
        }

        findViewById<TextView>(R.id.tvCallPhone).singleClick {
            repairBean?.let {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; nothing happens until repairBean is loaded.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + it.personUserPhone))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }

        // Slot numbers 1 to 4 (front, rear, left, right) must match the when branches in
        // chosePic's compress callback. An existing image opens the viewer with this_pic "1".
        findViewById<ImageView>(R.id.spImgFront).singleClick {
            if (TextUtils.isEmpty(this@RepairCarActivity.fontUrl)) {
                this@RepairCarActivity.checkPermission(1, false)
            } else {
                val inten = Intent(this@RepairCarActivity, PlayingVideoActivity::class.java)
                inten.putExtra("video_url", this@RepairCarActivity.fontUrl)
                inten.putExtra("this_pic", "1")
                startActivity(inten)
            }
        }

        findViewById<ShapeImageView>(R.id.spImgRear).singleClick {
            if (TextUtils.isEmpty(this@RepairCarActivity.backUrl)) {
                this@RepairCarActivity.checkPermission(2, false)
            } else {
                val inten = Intent(this@RepairCarActivity, PlayingVideoActivity::class.java)
                inten.putExtra("video_url", this@RepairCarActivity.backUrl)
                inten.putExtra("this_pic", "1")
                startActivity(inten)
            }
        }

        findViewById<ShapeImageView>(R.id.spImgLeft).singleClick {
            if (TextUtils.isEmpty(this@RepairCarActivity.leftUrl)) {
                this@RepairCarActivity.checkPermission(3, false)
            } else {
                val inten = Intent(this@RepairCarActivity, PlayingVideoActivity::class.java)
                inten.putExtra("video_url", this@RepairCarActivity.leftUrl)
                inten.putExtra("this_pic", "1")
                startActivity(inten)
            }
        }

        findViewById<ShapeImageView>(R.id.spImagRight).singleClick {
            if (TextUtils.isEmpty(this@RepairCarActivity.rightUrl)) {
                this@RepairCarActivity.checkPermission(4, false)
            } else {
                val inten = Intent(this@RepairCarActivity, PlayingVideoActivity::class.java)
                inten.putExtra("video_url", this@RepairCarActivity.rightUrl)
                inten.putExtra("this_pic", "1")
                startActivity(inten)
            }
        }

        // Unlike the photo slots, this checks only for null, so an empty-string URL counts as
        // present and opens the player with this_pic "2".
        findViewById<ShapeImageView>(R.id.spVideo).singleClick {
            if (this@RepairCarActivity.vedioUrl == null) {
                this@RepairCarActivity.checkPermission(5, true)
            } else {
                val inten = Intent(this@RepairCarActivity, PlayingVideoActivity::class.java)
                inten.putExtra("video_url", this@RepairCarActivity.vedioUrl)
                inten.putExtra("this_pic", "2")
                startActivity(inten)
            }
        }

        // The play icon does nothing while no video URL is set.
        findViewById<ImageView>(R.id.ivPlaying).singleClick {
            if (vedioUrl != null) {
                val inten = Intent(this@RepairCarActivity, PlayingVideoActivity::class.java)
                inten.putExtra("video_url",  this@RepairCarActivity.vedioUrl)
                inten.putExtra("this_pic", "2")
                startActivity(inten)
            }
        }

        // Checks run in the order front, rear, right, left, video; the first missing item shows a
        // toast and stops the submission.
        findViewById<ShapeButton>(R.id.spBtnCommit).singleClick {
            if (TextUtils.isEmpty(fontUrl)) {
                ToastUtils.show("请上传车辆正面照片")
            } else if (TextUtils.isEmpty(backUrl)) {
                ToastUtils.show("请上传车辆背面照片")
            } else if (TextUtils.isEmpty(rightUrl)) {
                ToastUtils.show("请上传车辆右侧照片")
            } else if (TextUtils.isEmpty(leftUrl)) {
                ToastUtils.show("请上传车辆左侧照片")
            } else if (TextUtils.isEmpty(vedioUrl)) {
                ToastUtils.show("请上传车辆行驶视频")
            } else {
                // The map keys mirror the names of the record fields that init reads back from
                // repairInfo.
                var map: MutableMap<String, Any>  = mutableMapOf()
                map["vehicleId"] = vehicleId!!
                map["postFront"] = fontUrl ?: ""
                map["postRear"] = backUrl ?: ""
                map["postRight"] = rightUrl ?: ""
                map["postLeft"] = leftUrl ?: ""
                map["postVideo"] = vedioUrl ?: ""
                model.applyRepairVehicle(map)
            }
        }

        // Each delete handler clears only local state: it nulls the URL so the next tap picks
        // again, hides its own button and restores the placeholder.
        findViewById<ShapeImageView>(R.id.ivDeleFront).singleClick {
           fontUrl = null
            findViewById<ShapeImageView>(R.id.ivDeleFront).visibility = View.GONE
            findViewById<ImageView>(R.id.spImgFront).setImageResource(R.mipmap.zhifupingzheng)
        }

        findViewById<ShapeImageView>(R.id.ivDeleRear).singleClick {
            backUrl = null
            findViewById<ShapeImageView>(R.id.ivDeleRear).visibility = View.GONE
            findViewById<ShapeImageView>(R.id.spImgRear).setImageResource(R.mipmap.zhifupingzheng)
        }

        findViewById<ShapeImageView>(R.id.spDeleLeft).singleClick {
            leftUrl = null
            findViewById<ShapeImageView>(R.id.spDeleLeft).visibility = View.GONE
            findViewById<ShapeImageView>(R.id.spImgLeft).setImageResource(R.mipmap.zhifupingzheng)
        }

        findViewById<ShapeImageView>(R.id.spDeleRght).singleClick {
            rightUrl = null
            findViewById<ShapeImageView>(R.id.spDeleRght).visibility = View.GONE
            findViewById<ShapeImageView>(R.id.spImagRight).setImageResource(R.mipmap.zhifupingzheng)
        }

        findViewById<ShapeImageView>(R.id.ivDeleVidel).singleClick {
            vedioUrl  = null
            findViewById<ShapeImageView>(R.id.ivDeleVidel).visibility = View.GONE
            findViewById<ShapeImageView>(R.id.spVideo).setImageResource(R.mipmap.iv_repail_videl_defu)
        }
    }

    /**
     * Called both after a submission and for a loaded checkStatus "0" record. It changes the
     * commit button's text and colours and hides all five delete buttons, but it leaves the commit
     * click handler attached.
     */
    fun setStatus() {
       findViewById<ShapeButton>(R.id.spBtnCommit).apply {
           text = "已提交（审核中）"
           textColorBuilder.setTextColor(ContextCompat.getColor(this@RepairCarActivity,R.color.yellow_eea742)).intoTextColor()
           shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(this@RepairCarActivity,R.color.gray_f3)).intoBackground()
       }
        findViewById<ShapeImageView>(R.id.ivDeleVidel).visibility = View.GONE
        findViewById<ShapeImageView>(R.id.ivDeleFront).visibility = View.GONE
        findViewById<ShapeImageView>(R.id.ivDeleRear).visibility = View.GONE
        findViewById<ShapeImageView>(R.id.spDeleLeft).visibility = View.GONE
        findViewById<ShapeImageView>(R.id.spDeleRght).visibility = View.GONE
    }

    /**
     * Used only for loaded record URLs: it applies 10px rounded corners and shows the photo
     * placeholder while loading.
     */
    private fun intoUrlToImg(iv: ImageView, url: String?) {
        Glide.with(this).load(url).apply(
            RequestOptions.bitmapTransform(
                RoundedCorners(10)
            )
        ).placeholder(R.mipmap.zhifupingzheng).into(iv)
    }

    /**
     * The name chooses both the OSS call ("vedio" goes to uploadVido) and the substring that the
     * callback later matches. The manager is initialised with this activity on every call.
     */
    fun uploadFile(file: String, name: String) {
        val manager = ALiUploadManager.getInstance().init(this)
        if ("vedio" == name) {
            manager.uploadVido(file, name, aLiCallBack)
        } else {
            manager.uploadFile(file, name, aLiCallBack)
        }
    }

    /**
     * The camera request is made only inside the storage-granted callback, so the two prompts run
     * in sequence and the picker opens from the inner callback. An explanation dialog appears only
     * when quick is set; otherwise a denial ends the flow silently.
     */
    fun checkPermission(picType: Int, isVideo: Boolean) {
        XXPermissions.with(this)
            .permission(PermissionUtil.EXTERNAL_STORAGE)
            .request(object : OnPermission {
                override fun hasPermission(granted: List<String>, all: Boolean) {
                    XXPermissions.with(this@RepairCarActivity).permission("android.permission.CAMERA")
                        .request(object : OnPermission {
                            override fun hasPermission(granted: List<String>, all: Boolean) {
                                chosePic(picType, isVideo)
                            }

                            override fun noPermission(denied: List<String>, quick: Boolean) {
                                if (quick) {
                                    DialogUtils.showCameraPermission(
                                        this@RepairCarActivity, "允许拍照", "上传车辆照片时需要相机权限", ""
                                    )
                                }
                            }
                        })
                }

                override fun noPermission(denied: List<String>, quick: Boolean) {
                    if (quick) {
                        DialogUtils.showReadWritePermission(this@RepairCarActivity)
                    }
                }
            })

    }

    /**
     * The second createAlbum argument turns on the camera entry, which relies on the given
     * FileProvider authority. Video mode caps clips at 60 seconds; photo mode allows two picks,
     * but only photos[0] is used.
     */
    fun chosePic(picType: Int, isVideo: Boolean) {
        val easyPhotos = EasyPhotos.createAlbum(
            this,
            true,
            GlideImageEngine.getInstance()
        )
            .setFileProviderAuthority("com.welvivia.guoshuoapp.provider")
            .setPuzzleMenu(false)
            .setCleanMenu(false)
        if (isVideo) {
            easyPhotos.onlyVideo().setVideoMaxSecond(60)
        } else {
            easyPhotos.setPictureCount(2)
        }
        easyPhotos.start(object : SelectCallback() {
            override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                // If the user cancels or picks nothing, the method returns without any preview or
                // upload.
                if (StringUtil.isEmpty(photos)) {
                    return
                }

                // The video is not compressed. Its local uri is previewed right away, skipping the
                // memory cache so an old frame is not reused, and the raw path is uploaded before
                // the progress dialog is created.
                if (picType == 5) {
                    if (photos.size != 0) {
                        Glide.with(this@RepairCarActivity).asBitmap()
                            .skipMemoryCache(true).load(photos[0].uri).centerCrop().apply(
                                RequestOptions.bitmapTransform(
                                    RoundedCorners(20)
                                )
                            ).into(findViewById<ShapeImageView>(R.id.spVideo))
                        uploadFile(photos[0].path, "vedio")
                        showDownloadProgress()
                    }
                } else {
                    // ignoreBy(200) leaves files under 200 KB uncompressed, and the filter keeps
                    // GIFs and empty paths out of compression. Output goes to cacheDir.
                    Luban.with(this@RepairCarActivity)
                        .load(photos[0].path)
                        .ignoreBy(200)
                        .setTargetDir(cacheDir.path)
                        .filter { path: String? ->
                            !(TextUtils.isEmpty(path) || path!!.lowercase().endsWith(
                                ".gif"
                            ))
                        }
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                                showLoading("正在加载，请稍候...")
                            }

                            // picType chooses both the preview view and the upload name, which
                            // must be one of the substrings aLiCallBack matches. Any other value
                            // previews and uploads nothing.
                            override fun onSuccess(file: File) {
                                hideLoading()
                                when (picType) {
                                    1 -> {
                                        Glide.with(this@RepairCarActivity).load(file).centerCrop()
                                            .apply(
                                                RequestOptions.bitmapTransform(
                                                    RoundedCorners(20)
                                                )
                                            ).into(findViewById<ImageView>(R.id.spImgFront))
                                        uploadFile(file.path, "font")
                                    }
                                    2 -> {
                                        Glide.with(this@RepairCarActivity).load(file).centerCrop()
                                            .apply(
                                                RequestOptions.bitmapTransform(
                                                    RoundedCorners(20)
                                                )
                                            ).into(findViewById<ShapeImageView>(R.id.spImgRear))
                                        uploadFile(file.path, "back")
                                    }
                                    3 -> {
                                        Glide.with(this@RepairCarActivity).load(file).centerCrop()
                                            .apply(
                                                RequestOptions.bitmapTransform(
                                                    RoundedCorners(20)
                                                )
                                            ).into(findViewById<ShapeImageView>(R.id.spImgLeft))
                                        uploadFile(file.path, "left")
                                    }
                                    4 -> {
                                        Glide.with(this@RepairCarActivity).load(file).centerCrop()
                                            .apply(
                                                RequestOptions.bitmapTransform(
                                                    RoundedCorners(20)
                                                )
                                            ).into(findViewById<ShapeImageView>(R.id.spImagRight))
                                        uploadFile(file.path, "right")
                                    }
                                }
                            }

                            // On a compression failure nothing is uploaded, and the slot keeps its
                            // previous placeholder and empty URL.
                            override fun onError(e: Throwable) {
                                hideLoading()
                                ToastUtils.show("图片加载出错")
                            }
                        }).launch()
                }
            }
        })
    }

    /**
     * A new dialog and bar are built on each call, replacing the previous references. The dialog
     * cannot be cancelled, so it stays until the upload callback dismisses it.
     */
    fun showDownloadProgress() {
        val view = LayoutInflater.from(this).inflate(R.layout.progress_layout_download, null, false)
        progressBar = view.findViewById(R.id.progressBar)
        val tv = view.findViewById<TextView>(R.id.tvUpload)
        tv.text = "正在上传....."
        mDialog = Dialog(this, R.style.MyDialog)
        if (mDialog != null) {
            mDialog!!.setCanceledOnTouchOutside(false)
            mDialog!!.setCancelable(false)
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mDialog!!.setContentView(view, params)
            mDialog!!.show()
        }
    }

    /**
     * The dialog is dismissed before the window goes away, and model requests are closed after the
     * base teardown.
     */
    override fun onDestroy() {
        mDialog?.dismiss()
        super.onDestroy()
        model.closeRequest()
    }
}
