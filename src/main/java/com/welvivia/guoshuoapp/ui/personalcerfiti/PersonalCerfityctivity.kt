/*
 * Runs the ID card verification screen: it takes front and back ID photos with IDCardCamera once
 * camera permission is granted, previews them, and submits them in two stages. Commit uploads the
 * front photo alone through getIdCardMessage. When getInfoData then delivers a name and number,
 * both photos go to getFaceMessage, and a faceData result opens PersonFaceActivity. On start,
 * getCertifyResult fills resultData, which restores saved photos and sets the button for the
 * review status. The two photo fields are shared state: onActivityResult writes them, and the
 * commit handler and the getInfoData observer read them.
 */
package com.welvivia.guoshuoapp.ui.personalcerfiti

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.http.UploadFileRequestBody
import com.welvivia.guoshuoapp.model.bean.CANameBean
import com.welvivia.guoshuoapp.model.bean.CertifiFaceBean
import com.welvivia.guoshuoapp.model.bean.PersenCerBaen
import com.welvivia.guoshuoapp.model.bean.ProgressListener
import com.welvivia.guoshuoapp.ui.facialrecognition.PersonFaceActivity
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.wildma.idcardcamera.camera.IDCardCamera

import java.io.File
import java.io.Serializable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PersonalCerfityctivity : BaseModelActivity<PersonalModel>() {
    override fun setLayoutId(): Int = R.layout.persenal_cerfiti_layout

    /**
     * Wires the click handlers and LiveData observers. The success of each stage is what starts
     * the next one, so the upload sequence lives entirely in these observers.
     */
    override fun init() {

        val faceCard = findViewById<CardView>(R.id.layoutFaceCard)
        // Request code 1 marks the front photo; onActivityResult uses it to choose the idCard1
        // preview and frontIdPhotoFile. On denial, a dialog appears only when quick is true;
        // otherwise nothing happens.
        faceCard.singleClick {
            XXPermissions.with(this)
                .permission("android.permission.CAMERA")
                .request(object : OnPermission {

                    override fun hasPermission(granted: List<String?>, isAll: Boolean) {
                        IDCardCamera.create(this@PersonalCerfityctivity).openCamera(1)
                    }

                    // The last argument passed to the dialog helper is an empty string.
                    override fun noPermission(denied: List<String?>, quick: Boolean) {
                        if (quick) {
                            DialogUtils.showCameraPermission(
                                this@PersonalCerfityctivity,
                                "允许相机权限",
                                "识别身份信息需要允许相机权限",
                                ""
                            )
                        }
                    }

                })
        }

        val backCard = findViewById<CardView>(R.id.layoutBackCard)
        // Same flow as the front card, but request code 2 routes the result to idCard2 and
        // backIdPhotoFile.
        backCard.singleClick {
            XXPermissions.with(this)
                .permission("android.permission.CAMERA")
                .request(object : OnPermission {

                    override fun hasPermission(granted: List<String?>, isAll: Boolean) {
                        IDCardCamera.create(this@PersonalCerfityctivity).openCamera(2)
                    }

                    override fun noPermission(denied: List<String?>, quick: Boolean) {
                        if (quick) {
                            DialogUtils.showCameraPermission(
                                this@PersonalCerfityctivity,
                                "允许相机权限",
                                "识别身份信息需要允许相机权限",
                                ""
                            )
                        }
                    }

                })
        }

        val commitBtn = findViewById<TextView>(R.id.commitBtn)
        commitBtn.singleClick {
            // Copying the field into a local lets the non-null check hold inside the coroutine.
            // backIdPhotoFile gets no such copy and is read later with !! in the getInfoData
            // observer, which depends on this check having passed.
            val faceFile = frontIdPhotoFile
            if (faceFile == null) {
                ToastUtils.show("请上传身份证正面照")
                return@singleClick
            }
            if (backIdPhotoFile == null) {
                ToastUtils.show("请上传身份证反面照")
                return@singleClick
            }
            GlobalScope.launch(Dispatchers.Main) {
                // The listener shows faceProLayout and sets faceProgress to prog while hasFinish
                // is false, and hides the layout once hasFinish is true. runOnUiThread keeps these
                // view changes on the main thread whatever thread reports progress.
                val uploadFileRequestBody = UploadFileRequestBody(
                    faceFile,
                    object : ProgressListener{
                        override fun onProgress(hasFinish: Boolean, prog: Int) {
                            runOnUiThread {
                                if (hasFinish){
                                    val proLayout = findViewById<RelativeLayout>(R.id.faceProLayout)
                                    proLayout.visibility = View.GONE
                                }else{
                                    val proLayout = findViewById<RelativeLayout>(R.id.faceProLayout)
                                    proLayout.visibility = View.VISIBLE
                                    val proGress = findViewById<ProgressBar>(R.id.faceProgress)
                                    proGress.progress = prog
                                }
                            }
                        }

                    }
                )
                // Stage one sends only the front photo under the form field
                // "idCardImg-noaddstyle". Its result arrives through getInfoData and starts stage
                // two.
                val body = MultipartBody.Part.createFormData("idCardImg-noaddstyle","frontIdPhotoFile.jpg", uploadFileRequestBody)
                model.getIdCardMessage(body)
            }

        }

        // Loads the current certification state when the screen opens; the result is handled by
        // the resultData observer below.
        model.getCertifyResult()
        // Stage two. It hides the front progress overlay in case no finishing progress event hid
        // it, then uploads the back photo with progress shown on backProLayout.
        model.getInfoData.observe(this, Observer<PersenCerBaen> {
            val proLayout2 = findViewById<RelativeLayout>(R.id.faceProLayout)
            if (proLayout2.isVisible){
                proLayout2.visibility = View.GONE
            }
            // Relies on the commit handler having checked that the back photo exists before stage
            // one started.
            val uploadFileRequestBody = UploadFileRequestBody(
                backIdPhotoFile!!,
                object : ProgressListener{
                    override fun onProgress(hasFinish: Boolean, prog: Int) {
                        runOnUiThread {
                            if (hasFinish){
                                val proLayout = findViewById<RelativeLayout>(R.id.backProLayout)
                                proLayout.visibility = View.GONE
                            }else{
                                val proLayout = findViewById<RelativeLayout>(R.id.backProLayout)
                                proLayout.visibility = View.VISIBLE
                                val proGress = findViewById<ProgressBar>(R.id.backProgress)
                                proGress.progress = prog
                            }
                        }
                    }

                }
            )
            val body1 = MultipartBody.Part.createFormData("backIdPhotoFile","backIdPhotoFile.jpg", uploadFileRequestBody)
            // The front photo is sent again as a plain image/jpg body, without progress tracking,
            // next to the back photo.
            val body = MultipartBody.Part.createFormData("frontIdPhotoFile", "frontIdPhotoFile.jpg",
                RequestBody.create(MediaType.parse("image/jpg"), frontIdPhotoFile!!))
            // Passes the name and num extracted in stage one along with both photo parts.
            model.getFaceMessage(body,body1,it.name,it.num)
        })

        // Final success: shows a toast and opens PersonFaceActivity with the bean under
        // "persenal_info". The Serializable cast fails at runtime unless CertifiFaceBean
        // implements it.
        model.faceData.observe(this, Observer<CertifiFaceBean> {
            ToastUtils.show("成功！！！")
            val intent  = Intent()
            intent.setClass(this,PersonFaceActivity::class.java)
            intent.putExtra("persenal_info",it as Serializable)
            startActivity(intent)
        })

        // Restores previously submitted photos into the same ImageViews used for local previews.
        // Empty URLs are skipped, so a blank preview stays blank.
        model.resultData.observe(this, Observer<CANameBean> {
            if (!StringUtils.isEmpty(it.frontIdPhoto)) {
                Glide.with(applicationContext)
                    .load(it.frontIdPhoto)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(5)))
                    .into(findViewById<ImageView>(R.id.idCard1))
            }
            if (!StringUtils.isEmpty(it.backIdPhoto)) {
                Glide.with(applicationContext)
                    .load(it.backIdPhoto)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(5)))
                    .into(findViewById<ImageView>(R.id.idCard2))
            }
            // Maps the server status to a display label. A null or unknown status gives an empty
            // label, which matches no branch below and leaves the button unchanged.
            val text = when(it?.realNameVerifiedVal){
                "reviewing"-> "审核中"
                "verifiedSucc"->"审核成功"
                "verifiedFail"->"审核失败"
                else -> ""
            }
            // Branches on the label text, so these strings must stay identical to those in the
            // mapping above. For example, "verifiedFail" becomes "审核失败" and lands in the third
            // branch.
            when (text) {
                "审核中" -> {
                    commitBtn.setBackgroundResource(R.drawable.shape_commit_btn_disable)
                    commitBtn.text = text
                    commitBtn.setTextColor(ContextCompat.getColor(this,R.color.yellow_eea742))
                    // While under review, both photo cards and the button stop accepting taps, so
                    // nothing can be resubmitted.
                    backCard.isClickable = false
                    faceCard.isClickable = false
                    commitBtn.isClickable = false
                }
                "审核成功" -> {
                    commitBtn.setBackgroundResource(R.drawable.shape_4a71eb_r20)
                    commitBtn.setTextColor(ContextCompat.getColor(this,R.color.white))
                    commitBtn.text =text
                    backCard.isClickable = false
                    faceCard.isClickable = false
                    commitBtn.isClickable = false
                }
                "审核失败" -> {
                    // The failed branch leaves the cards and button clickable so the user can
                    // retake photos and submit again.
                    commitBtn.setTextColor(ContextCompat.getColor(this,R.color.white))
                    commitBtn.setBackgroundResource(R.drawable.shape_commit_btn_fail)
                    commitBtn.text = "审核失败(重新认证)"
                }
                else -> {
                }
            }
        })

        // On any error, hides whichever progress overlays are showing, so a stalled upload leaves
        // no overlay behind, and then shows the message.
        model.errorData.observe(this, Observer<String> {
            val proLayout2 = findViewById<RelativeLayout>(R.id.faceProLayout)
            if (proLayout2.isVisible){
                proLayout2.visibility = View.GONE
            }
            val proLayout = findViewById<RelativeLayout>(R.id.backProLayout)
            if (proLayout.isVisible){
                proLayout.visibility = View.GONE
            }
            ToastUtils.show(it)
        })
    }

    /**
     * Both fields are null until a photo is taken, set only in onActivityResult, and replaced by
     * each new capture.
     */
    var frontIdPhotoFile: File? = null
    var backIdPhotoFile: File? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 17 is the result code IDCardCamera returns after a photo was taken
        if (resultCode == 17) {
            val path = IDCardCamera.getImagePath(data)
            // A missing or empty path is ignored, so any earlier photo for that side is kept.
            if (!TextUtils.isEmpty(path)) {
                val file = File(path!!)
                val sourceUri = Uri.fromFile(file)
                // The request code decides which side the photo belongs to; any other code is
                // ignored.
                if (requestCode == 1) {
                    Glide.with(applicationContext)
                        .load(sourceUri)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(5)))
                        .into(findViewById<ImageView>(R.id.idCard1))
                    frontIdPhotoFile = file
                } else if (requestCode == 2) {
                    Glide.with(applicationContext)
                        .load(sourceUri)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(5)))
                        .into(findViewById<ImageView>(R.id.idCard2))
                    backIdPhotoFile = file
                }
            }
        }
    }
}
