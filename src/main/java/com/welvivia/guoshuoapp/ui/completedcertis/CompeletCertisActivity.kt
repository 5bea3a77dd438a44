/*
 * Shows a vehicle's transfer record, collects five document images and submits their uploaded URLs
 * for review. Each onStart asks the model for the record, and the transferInfo observer fills the
 * five URL fields and their slots. It then picks a review, approved or rejected layout from
 * checkStatus. Tapping an empty slot runs checkPermission, then chosePic, which compresses the
 * first picked photo, previews it and hands it to uploadFile; the upload callback stores the
 * returned URL in the matching field. The submit button sends the five fields only when none is
 * null, and the compltedTransfer observer then locks the screen into its review state.
 */
package com.welvivia.guoshuoapp.ui.completedcertis

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.model.bean.TransferInfoBean
import com.welvivia.guoshuoapp.ui.delaytransfer.ApplyDelayActivity
import com.welvivia.guoshuoapp.ui.delaytransfer.DelayRecordActivity
import com.welvivia.guoshuoapp.ui.mycar.ViewProvider
import com.welvivia.guoshuoapp.ui.vedio.PlayingVideoActivity
import com.welvivia.guoshuoapp.utils.ALiUploadManager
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
import kotlinx.android.synthetic.main.completed_certis_layout.*
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class CompeletCertisActivity : BaseModelActivity<CompletedModel>() {
    /**
     * Set from the intent extra in init before onStart reads it to load the record, and sent again
     * with the submission.
     */
    lateinit var vehicleId: String
    /**
     * The five slot fields hold image URLs, taken either from the loaded record or from a finished
     * upload; null means the slot is empty, and the submit button needs all five set.
     */
    var infoOne:String?=null
    var infoTwo:String?=null
    var infoThree:String?=null
    var newDriving:String?=null
    var infoInvoice:String?=null
    /**
     * Last record delivered by transferInfo; the phone and delay buttons do nothing until it is
     * set, and the observer reads its old checkStatus before replacing it.
     */
    var transferBean:TransferInfoBean?=null
    override fun setLayoutId(): Int {
        return R.layout.completed_certis_layout
    }

    /**
     * Puts the submit button into its non-clickable review state and hides the result text; the
     * rejected branch never calls it, so the button stays usable for a resubmission there.
     */
    fun setUserCheckStaus() {
        tvCommitApply.setTextColor(ContextCompat.getColor(this,R.color.yellow_eea742))
        tvCommitApply.background = ContextCompat.getDrawable(this,R.drawable.shape_f3_r20)
        tvCommitApply.text = "审核中"
        tvCommitApply.isClickable = false
        tvRex.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the screen, including coming back from the picker, the image
        // viewer and the delay screens, so the transferInfo observer below fires again each time.
        model.completeTransferInfo(vehicleId)
    }

    override fun init() {
        // When the extra is absent, finish() is called instead and vehicleId is left unset.
        intent.getStringExtra("car_vehicle_id")?.let { vehicleId=it  }?:finish()
        // Fires after a submission; the emitted value is ignored and the screen is locked the same
        // way as a record in review.
        model.compltedTransfer.observe(this, Observer {
            setUserCheckStaus()
            setDeleVisibility(true)
        })
        model.transferInfo.observe(this, Observer {
            // Read before transferBean is replaced, so it reflects the previous load: on the first
            // load transferBean is null and this is false, so a rejected record fills the slots
            // and shows the delete buttons at least once.
            val wasRejected = "2".equals(transferBean?.checkStatus)
            transferBean=it
            it?.let { bean->
                tvCarNo.text = bean.vehicleNo
                tvCarVehicleNo.text = bean.vehiclePlate
                tvDateDur.text = bean.endTransferTime
                tvSerivceName.text = "专属服务顾问："+bean.personUserName

                // The label set here matches the branch that tvDateDelay's click handler takes on
                // the same delayStatus check.
                if (TextUtils.isEmpty(bean.delayStatus)){
                    tvDateDelay.text = "申请延期"
                }else{
                    tvDateDelay.text = "查看详情"
                }

                if(TextUtils.isEmpty(bean.transferTime)){
                    tvAuditList.text = "暂未预约时间"
                    tvAuditList.setTextColor(ContextCompat.getColor(this,R.color.gray_9))
                }else{
                    tvAuditList.setTextColor(ContextCompat.getColor(this,R.color.gray_3))
                    tvAuditList.text = bean.transferTime
                }
                // checkStatus "0" shows the stored images locked for review, "1" the same images
                // with a success message, and "2" the rejection reason with editable slots; any
                // other value only updates transferBean and the text fields above.
                if ("0".equals(bean.checkStatus)){
                    setDataForTransfer(bean)
                    setUserCheckStaus()
                    setDeleVisibility(true)
                }else if ("1".equals(bean.checkStatus)){
                    setDataForTransfer(bean)
                    setDeleVisibility(true)
                    // Must run before tvRex is made visible below, because it hides tvRex; the
                    // button is then removed outright, so only the success message remains.
                    setUserCheckStaus()
                    tvCommitApply.visibility = View.GONE
                    tvRex.visibility = View.VISIBLE
                    tvRex.text = "恭喜您，过户证明已通过审核！"
                    tvRex.setTextColor(ContextCompat.getColor(this,R.color.color_5fb772))
                }else if ("2".equals(bean.checkStatus)){
                    // A reload while already rejected keeps the slots as the user left them.
                    if (!wasRejected) setDataForTransfer(bean)
                    if (!wasRejected) setDeleVisibility(false)
                    // Unlike the other branches, the button is not touched here, so a rejected
                    // record can be resubmitted after its slots are changed.
                    tvRex.visibility = View.VISIBLE
                    tvRex.text = "被驳回:${bean.checkTxt}"
                    tvRex.setTextColor(ContextCompat.getColor(this,R.color.red))
                }
            }
        })
        // The nested lets check the slots in a fixed order and report only the first empty one;
        // for example, with the second page and the invoice both missing, only the second-page
        // message is shown and nothing is sent.
        tvCommitApply.singleClick{
            infoOne?.let {f1->
                infoTwo?.let { f2->
                    infoThree?.let { f3->
                        newDriving?.let { driver->
                            infoInvoice?.let { invoice->
                                val params = mutableMapOf("vehicleId" to vehicleId,
                                    "infoOne" to f1,"infoTwo" to f2,"infoThree" to f3,
                                    "newDriving" to driver,"infoInvoice" to invoice)
                                // The map keys match the TransferInfoBean property names read in
                                // setDataForTransfer, with vehicleId added.
                                model.applyCompleteTransfer(params)
                            }?:let {
                                ToastUtils.show("请上传交易发票图片")
                            }
                        }?:let {
                            ToastUtils.show("请上传新驾驶证图片")
                        }
                    }?:let {
                        ToastUtils.show("请上传产权证第三页图片")
                    }
                }?:let {
                    ToastUtils.show("请上传产权证第二页图片")
                }
            }?:let {
                ToastUtils.show("请上传产权证第一页图片")
            }
        }
        // Every slot works the same way: null or empty starts the permission and picker flow for
        // its number, otherwise the stored URL opens in PlayingVideoActivity with this_pic set to
        // "1". Numbers 1 to 5 map to infoOne, infoTwo, infoThree, newDriving and infoInvoice, the
        // same numbers chosePic switches on.
        ivFirstPage.singleClick {
            if (TextUtils.isEmpty(infoOne)){
                checkPermission(1)
            }else{
                val inten = Intent(this,PlayingVideoActivity::class.java)
                inten.putExtra("video_url",infoOne)
                inten.putExtra("this_pic","1")
                startActivity(inten)
            }
        }
        ivSecondPage.singleClick {
            if (TextUtils.isEmpty(infoTwo)){
                checkPermission(2)
            }else{
                val inten = Intent(this,PlayingVideoActivity::class.java)
                inten.putExtra("video_url",infoTwo)
                inten.putExtra("this_pic","1")
                startActivity(inten)
            }
        }
        ivThreePage.singleClick {
            if (TextUtils.isEmpty(infoThree)){
                checkPermission(3)
            }else{
                val inten = Intent(this,PlayingVideoActivity::class.java)
                inten.putExtra("video_url",infoThree)
                inten.putExtra("this_pic","1")
                startActivity(inten)
            }
        }
        ivNewLisence.singleClick {
            if (TextUtils.isEmpty(newDriving)){
                checkPermission(4)
            }else{
                val inten = Intent(this,PlayingVideoActivity::class.java)
                inten.putExtra("video_url",newDriving)
                inten.putExtra("this_pic","1")
                startActivity(inten)
            }
        }
        spImagInvoice.singleClick {
            if (TextUtils.isEmpty(infoInvoice)){
                checkPermission(5)
            }else{
                val inten = Intent(this,PlayingVideoActivity::class.java)
                inten.putExtra("video_url",infoInvoice)
                inten.putExtra("this_pic","1")
                startActivity(inten)
            }
        }
        // Clearing a slot nulls its field and restores the placeholder, so the submit check will
        // ask for that image again; nothing is sent to the server.
        ivDeleFirst.singleClick {
            infoOne = null
            ivDeleFirst.visibility = View.GONE
            ivFirstPage.setImageResource(R.mipmap.zhifupingzheng)
        }
        ivDeleSecond.singleClick {
            infoTwo = null
            ivDeleSecond.visibility = View.GONE
            ivSecondPage.setImageResource(R.mipmap.zhifupingzheng)

        }
        spDeleThree.singleClick {
            infoThree = null
            spDeleThree.visibility = View.GONE
            ivThreePage.setImageResource(R.mipmap.zhifupingzheng)

        }
        spDeleLisence.singleClick {
            newDriving = null
            spDeleLisence.visibility = View.GONE
            ivNewLisence.setImageResource(R.mipmap.zhifupingzheng)

        }
        spDeleInvoice.singleClick {
            infoInvoice = null
            spDeleInvoice.visibility = View.GONE
            spImagInvoice.setImageResource(R.mipmap.zhifupingzheng)

        }
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission; nothing happens before the first record arrives.
        tvCallPhone.singleClick {
            transferBean?.let {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + it.personUserPhone))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
        btnShow.singleClick{
            ViewProvider.showMaintenceSteptDialog(this)
        }
        // This uses the same delayStatus test as the label set in the observer: empty opens the
        // apply screen, anything else opens the record screen, both with the record's vehicleId.
        tvDateDelay.singleClick {
            transferBean?.let {
                if (TextUtils.isEmpty(it.delayStatus)){
                    val intent = Intent(this,ApplyDelayActivity::class.java)
                    intent.putExtra("car_vehicle_id",it.vehicleId)
                    startActivity(intent)
                }else{
                    val intent = Intent(this,DelayRecordActivity::class.java)
                    intent.putExtra("car_vehicle_id",it.vehicleId)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Requests storage first and asks for the camera only from the storage grant callback.
     * chosePic runs from the camera grant callback, so the picker opens only after both requests
     * answer through hasPermission. picType passes straight through to chosePic.
     */
    fun checkPermission(picType:Int) {
        XXPermissions.with(this)
            .permission(PermissionUtil.EXTERNAL_STORAGE)
            .request(object : OnPermission {
                override fun hasPermission(granted: MutableList<String>?, all: Boolean) {
                    XXPermissions.with(this@CompeletCertisActivity)
                        .permission("android.permission.CAMERA")
                        .request(object : OnPermission{
                            override fun hasPermission(granted: MutableList<String>?, all: Boolean) {
                                chosePic(picType)
                            }

                            override fun noPermission(
                                denied: MutableList<String>?,
                                quick: Boolean
                            ) {
                                // The explanation dialog is shown only when quick is true;
                                // otherwise the denial passes silently and the slot stays empty.
                                if (quick) {
                                    DialogUtils.showCameraPermission(this@CompeletCertisActivity,"允许拍照","上传车辆照片时需要相机权限",""
                                    )
                                }
                            }

                        })

                }

                override fun noPermission(denied: MutableList<String>?, quick: Boolean) {
                    if (quick) {
                        DialogUtils.showReadWritePermission(this@CompeletCertisActivity)
                    }
                }
            })
    }

    /**
     * Used for server URLs; the corner radius of 10 here differs from the 20 used for freshly
     * picked files in chosePic.
     */
    private fun intoUrlToImg(iv:ImageView,url:String?){
        Glide.with(this)
            .load(url)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(10)))
            .placeholder(R.mipmap.zhifupingzheng)
            .into(iv)
    }
    /**
     * Overwrites all five fields with the record's values, nulls included, so any local upload not
     * yet submitted is discarded; each view is reloaded from the same value.
     */
    fun setDataForTransfer(transfer: TransferInfoBean){
        infoOne = transfer.infoOne
        infoTwo = transfer.infoTwo
        infoThree = transfer.infoThree
        infoInvoice = transfer.infoInvoice
        newDriving = transfer.newDriving
        intoUrlToImg(ivFirstPage,transfer.infoOne)
        intoUrlToImg(ivSecondPage,transfer.infoTwo)
        intoUrlToImg(ivThreePage,transfer.infoThree)
        intoUrlToImg(ivNewLisence,transfer.newDriving)
        intoUrlToImg(spImagInvoice,transfer.infoInvoice)
    }

    /**
     * true hides all five delete buttons, false shows them.
     */
    fun setDeleVisibility(isHideDele:Boolean){
        ivDeleFirst.visibility = if (isHideDele) View.GONE else View.VISIBLE
        ivDeleSecond.visibility = if (isHideDele) View.GONE else View.VISIBLE
        spDeleThree.visibility = if (isHideDele) View.GONE else View.VISIBLE
        spDeleLisence.visibility = if (isHideDele) View.GONE else View.VISIBLE
        spDeleInvoice.visibility = if (isHideDele) View.GONE else View.VISIBLE
    }

    fun chosePic(picType: Int) {
        // The true argument shows the camera entry in the album; up to two photos can be picked,
        // but only the first is compressed and used.
        EasyPhotos.createAlbum(this, true, GlideImageEngine.getInstance())
            .setFileProviderAuthority("com.welvivia.guoshuoapp.provider")
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .setPictureCount(2)
            .start(object : SelectCallback() {
                override fun onResult(
                    photos: java.util.ArrayList<Photo>,
                    isOriginal: Boolean
                ) {
                    // An empty result returns here without touching the slot.
                    if (StringUtil.isEmpty(photos)) return
                    // Luban writes the compressed copy into the app cache directory; ignoreBy(200)
                    // leaves files of 200 KB or less uncompressed, and the filter keeps GIFs and
                    // empty paths out of compression.
                    Luban.with(this@CompeletCertisActivity)
                        .load(photos[0].path)
                        .ignoreBy(200)
                        .setTargetDir(cacheDir.path)
                        .filter { path ->
                            !(TextUtils.isEmpty(path) || path.toLowerCase()
                                .endsWith(".gif"))
                        }
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                                showLoading("正在加载，请稍候...")
                            }

                            // The preview is drawn from the local file before the upload finishes.
                            // The field and the delete button change only in uploadFile's success
                            // callback, so a failed upload leaves a preview while the field stays
                            // unchanged.
                            override fun onSuccess(file: File) {
                                hideLoading()
                                // picType selects both the target view and the upload name; the
                                // name must be one of the substrings that uploadFile's callback
                                // looks for in the returned URL, or the URL is never stored.
                                when (picType) {
                                    1 -> {
                                        Glide.with(this@CompeletCertisActivity)
                                            .load(file)
                                            .centerCrop()
                                            .apply(
                                                RequestOptions.bitmapTransform(
                                                    RoundedCorners(
                                                        20
                                                    )
                                                )
                                            )
                                            .into(ivFirstPage)
                                        uploadFile(file.path,"first")

                                    }
                                    2 -> {
                                        Glide.with(this@CompeletCertisActivity)
                                            .load(file)
                                            .centerCrop()
                                            .apply(
                                                RequestOptions.bitmapTransform(
                                                    RoundedCorners(
                                                        20
                                                    )
                                                )
                                            )
                                            .into(ivSecondPage)
                                        uploadFile(file.path,"second")
                                    }
                                    3 -> {
                                        Glide.with(this@CompeletCertisActivity)
                                            .load(file)
                                            .centerCrop()
                                            .apply(
                                                RequestOptions.bitmapTransform(
                                                    RoundedCorners(
                                                        20
                                                    )
                                                )
                                            )
                                            .into(ivThreePage)
                                        uploadFile(file.path,"three")
                                    }
                                    4 -> {
                                        Glide.with(this@CompeletCertisActivity)
                                            .load(file)
                                            .centerCrop()
                                            .apply(
                                                RequestOptions.bitmapTransform(
                                                    RoundedCorners(
                                                        20
                                                    )
                                                )
                                            )
                                            .into(ivNewLisence)
                                        uploadFile(file.path,"lisence")
                                    }
                                    5 -> {
                                        Glide.with(this@CompeletCertisActivity)
                                            .load(file)
                                            .centerCrop()
                                            .apply(
                                                RequestOptions.bitmapTransform(
                                                    RoundedCorners(
                                                        20
                                                    )
                                                )
                                            )
                                            .into(spImagInvoice)
                                        uploadFile(file.path,"invoice")
                                    }
                                }
                            }

                            // Covers compression failure; the loading indicator shown by the
                            // compression's onStart is closed here, just as in onSuccess.
                            override fun onError(e: Throwable) {
                                hideLoading()
                                ToastUtils.show("图片加载出错")
                            }
                        }).launch()
                }
            })
    }
    /**
     * name is passed to the upload manager together with the local path; the returned URL is
     * routed back to a field only by which name it contains.
     */
    fun uploadFile(file:String,name:String){
        ALiUploadManager.getInstance()
            .init(this)
            .uploadVido(file,name,object : ALiUploadManager.ALiCallBack{
                override fun onSuccess(
                    request: PutObjectRequest?,
                    result: PutObjectResult?,
                    url: String?
                ) {
                    // the uploaded url carries the name it was uploaded under
                    url?.let {
                        // The checks run in the order first, second, three, lisence, invoice, and
                        // the first match wins, so a URL containing two of these words goes to the
                        // earlier slot. Fields are set on the callback's own thread, while view
                        // changes go through runOnUiThread, which runs them on the main thread
                        // from any caller.
                        if (it.contains("first")){
                            infoOne = url
                            runOnUiThread {
                                ivDeleFirst.visibility = View.VISIBLE
                            }
                        }else if (it.contains("second")){
                            infoTwo = url
                            runOnUiThread {
                                ivDeleSecond.visibility = View.VISIBLE
                            }
                        }else if (it.contains("three")){
                            infoThree = url
                            runOnUiThread {
                                spDeleThree.visibility = View.VISIBLE
                            }
                        }else if (it.contains("lisence")){
                            newDriving = url
                            runOnUiThread {
                                spDeleLisence.visibility = View.VISIBLE
                            }
                        }else if (it.contains("invoice")){
                            infoInvoice = url
                            runOnUiThread {
                                spDeleInvoice.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                override fun onError(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // Only a message is shown; the field keeps its previous value, and the preview
                    // already drawn from the local file stays in place.
                    ToastUtils.show("图片上传失败，请重试")
                }

                // Upload progress is not reported.
                override fun process(currentSize: Long, totalSize: Long) {

                }
            })
    }

}
