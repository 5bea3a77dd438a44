/*
 * Screen that offers legal-person and agent certification routes and downloads an authorization
 * file. The model's listData reveals only the entry rows whose codes arrive, and each row opens a
 * certify screen with that code. The download chain runs in order: permission grant, progress
 * dialog and getGrantUrl, then downUrl starts downAuthrization into the cache dir. progressData
 * fills the bar, and downData or errorData closes the dialog. The dialog must exist before
 * progress arrives, because updates to a null progressBar are dropped.
 */
package com.welvivia.guoshuoapp.ui.compancerfiti

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.http.BaseModelActivity
import com.welvivia.guoshuoapp.utils.DialogUtils
import com.welvivia.guoshuoapp.utils.permission.PermissionUtil
import com.welvivia.guoshuoapp.utils.singleClick
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.toast.ToastUtils

class CompanyCerfityActivity : BaseModelActivity<CompanyCerfityModel>() {

    override fun setLayoutId() = R.layout.company_cerfity_layout

    var mDialog: Dialog? = null
    var progressBar: ProgressBar? = null

    override fun init() {

        model.getverifiedType()

        model.listData.observe(this) {
            // A null list skips everything and leaves visibility as the layout sets it. Rows are
            // only ever set to VISIBLE, never back to GONE. Codes other than the four listed are
            // ignored.
            it?.forEach { bean ->
                if ("personPhone" == bean.code) {
                    findViewById<ShapeLinearLayout>(R.id.layoutLegalPhone).visibility = View.VISIBLE
                }
                if ("personCard" == bean.code) {
                    findViewById<ShapeLinearLayout>(R.id.layoutLegalBank).visibility = View.VISIBLE
                }
                if ("handlerPhone" == bean.code) {
                    findViewById<ShapeLinearLayout>(R.id.layoutAgentPhone).visibility = View.VISIBLE
                }
                if ("handlerCard" == bean.code) {
                    findViewById<ShapeLinearLayout>(R.id.layoutAgentBank).visibility = View.VISIBLE
                }

                // Hide a section when none of its entries are shown
                if (findViewById<ShapeLinearLayout>(R.id.layoutLegalPhone).visibility == View.GONE &&
                    findViewById<ShapeLinearLayout>(R.id.layoutLegalBank).visibility == View.GONE
                ) {
                    // This runs once per bean, so the pass after the last bean decides the section
                    // state. With an empty list, neither section is touched.
                    findViewById<LinearLayout>(R.id.layout1).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.layout1).visibility = View.VISIBLE
                }

                if (findViewById<ShapeLinearLayout>(R.id.layoutAgentPhone).visibility == View.GONE &&
                    findViewById<ShapeLinearLayout>(R.id.layoutAgentBank).visibility == View.GONE
                ) {
                    findViewById<LinearLayout>(R.id.layout2).visibility = View.GONE
                    // tvHiht belongs to the agent section and is shown or hidden with layout2.
                    findViewById<TextView>(R.id.tvHiht).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.layout2).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvHiht).visibility = View.VISIBLE
                }

            }
        }

        // Each row passes the same code that revealed it as certify_type. Legal rows open
        // LegalCertifyActivity, and agent rows open AgentCertifyActivity.
        findViewById<ShapeLinearLayout>(R.id.layoutLegalPhone).singleClick {
            val intent = Intent(this, LegalCertifyActivity::class.java)
            intent.putExtra("certify_type", "personPhone")
            startActivity(intent)
        }
        findViewById<ShapeLinearLayout>(R.id.layoutLegalBank).singleClick {
            val intent = Intent(this, LegalCertifyActivity::class.java)
            intent.putExtra("certify_type", "personCard")
            startActivity(intent)
        }
        findViewById<ShapeLinearLayout>(R.id.layoutAgentPhone).singleClick {
            val intent = Intent(this, AgentCertifyActivity::class.java)
            intent.putExtra("certify_type", "handlerPhone")
            startActivity(intent)
        }
        findViewById<ShapeLinearLayout>(R.id.layoutAgentBank).singleClick {
            val intent = Intent(this, AgentCertifyActivity::class.java)
            intent.putExtra("certify_type", "handlerCard")
            startActivity(intent)
        }

        findViewById<TextView>(R.id.tvDownAuthorization).singleClick {
            XXPermissions.with(this)
                .permission(PermissionUtil.EXTERNAL_STORAGE)
                .request(object : OnPermission {
                    // The dialog is shown before the URL request so progressBar is set by the time
                    // progress values arrive. The value of all is not checked.
                    override fun hasPermission(granted: List<String>, all: Boolean) {
                        showDownloadProgress()
                        model.getGrantUrl()
                    }

                    override fun noPermission(denied: List<String>, quick: Boolean) {
                        // When quick is false, the denial shows nothing.
                        if (quick) {
                            DialogUtils.showReadWritePermission(this@CompanyCerfityActivity)
                        }
                    }
                })
        }
        // Dismissing here matters because the dialog cannot be cancelled by the user. The
        // downloaded file's path goes to TbsActivity as file_path.
        model.downData.observe(this) { file ->
            mDialog?.dismiss()
            val intent = Intent(this, TbsActivity::class.java)
            intent.putExtra("file_path", file.path)
            startActivity(intent)
        }

        // The failure path also closes the non-cancelable dialog, so it is not left on screen.
        model.errorData.observe(this) {
            ToastUtils.show(it)
            mDialog?.dismiss()
        }

        model.progressData.observe(this) {
            // If no dialog has been built yet, progressBar is null and the value is dropped.
            progressBar?.progress = it
        }

        model.downUrl.observe(this) {
            // A null URL starts no download. The file is saved under the app's cache directory.
            it?.let { it1 ->
                val s: String = cacheDir.path
                model.downAuthrization(s, it1)
            }
        }

    }

    /**
     * Each call builds a new dialog and overwrites mDialog and progressBar. After that, the
     * observers only reach the newest dialog.
     */
    fun showDownloadProgress() {
        val reportView: View =
            LayoutInflater.from(this).inflate(R.layout.progress_layout_download, null, false)
        progressBar = reportView.findViewById(R.id.progressBar)
        mDialog = Dialog(this, R.style.MyDialog)
        // Together with setCancelable(false), this means neither an outside tap nor back closes
        // the dialog. Only the download result or an error closes it.
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.setCancelable(false)
        mDialog?.setOnDismissListener {

        }
        val params: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        mDialog?.setContentView(reportView, params)
        mDialog?.show()

    }

}
