/*
 * First screen of binding a bank card, where the card number is typed in or filled from a photo,
 * then checked and handed to AddBankLastActivity. Tapping the camera icon asks for camera and
 * storage permissions and opens BankCamera. Its result comes back through onActivityResult, which
 * sends the image file to the model's getBankMessage. The model answers either on msgData, whose
 * card_num is written into the number field, or on errorData, whose message is shown as a toast.
 */
package com.welvivia.guoshuoapp.ui.bankmanager

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.StringUtils
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.ui.widget.BankCamera
import com.welvivia.guoshuoapp.utils.RegexpUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import java.io.File

/**
 * 绑定银行卡
 * 流程：1.获取卡片信息 2.补填信息 3.绑定
 */
class AddBankActivityStepOne : BaseModelActivity<BankModel>() {
    override fun setLayoutId(): Int = R.layout.addbank_step_one

    /**
     * Camera and both storage permissions are asked for in a single request when the camera icon
     * is tapped.
     */
    var permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

    override fun init() {
        // These observers are tied to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        model.errorData.observe(this, Observer {
            ToastUtils.show(it)
        })
        model.msgData.observe(this, Observer {
            findViewById<EditText>(R.id.cardNum_edt).setText(it.card_num)
        })
        findViewById<Button>(R.id.btnNextStep).singleClick {
            val realNum = findViewById<EditText>(R.id.cardNum_edt).text.toString().trim()
            if (StringUtils.isEmpty(realNum)) {
                ToastUtils.show("请填写银行卡卡号")
            } else {
                // Only a number that passes RegexpUtils.isAccountNumber moves on. The trimmed
                // value travels under the extra key "num", which AddBankLastActivity reads back.
                // This screen then finishes, so it is removed from the back stack.
                if (RegexpUtils.isAccountNumber(realNum)) {
                    var intent = Intent()
                    intent.setClass(this, AddBankLastActivity::class.java)
                    intent.putExtra("num", realNum)
                    startActivity(intent)
                    finish()
                } else {
                    ToastUtils.show("请填写正确的银行卡卡号")
                }
            }
        }

        findViewById<ImageView>(R.id.camera_iv).singleClick {
            XXPermissions.with(this)
                    .constantRequest()
                    .permission(permissions)
                    .request(object : OnPermission {
                        override fun hasPermission(granted: MutableList<String>?, isAll: Boolean) {
                            // Request code 1 is the value onActivityResult matches before it
                            // starts card recognition.
                            BankCamera.create(this@AddBankActivityStepOne).openCamera(1)
                        }

                        override fun noPermission(denied: MutableList<String>?, quick: Boolean) {
                            ToastUtils.show("使用银行卡识别需要相机与存储权限，请前往设置中授权")
                        }

                    })
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // BankCamera reports a captured image with result code 17
        if (resultCode == 17) {
            val imagePath = BankCamera.getImagePath(data)
            // An empty path means no image was produced, so nothing is sent to the model.
            if (TextUtils.isEmpty(imagePath)) {
                return
            }
            val file = File(imagePath)
            when (requestCode) {
                1 -> model.getBankMessage(file)
            }
        }
    }

}
