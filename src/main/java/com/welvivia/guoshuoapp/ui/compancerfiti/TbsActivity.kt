/*
 * Shows a local document inside the app with the TBS reader view and adds a share button for the
 * same file. init reads the path from the "file_path" intent extra and asks the reader whether it
 * can open a "docx" file. If it can, it opens the file with a temp folder in the cache directory.
 * It then adds the reader to the root layout with a 40 dp bottom margin. onDestroy stops the
 * reader.
 */
package com.welvivia.guoshuoapp.ui.compancerfiti

import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.base.BaseActivity
import com.welvivia.guoshuoapp.utils.ScreenUtils
import com.welvivia.guoshuoapp.utils.ShareUtils
import com.welvivia.guoshuoapp.utils.singleClick
import com.tencent.smtt.sdk.TbsReaderView
import java.io.File

class TbsActivity: BaseActivity() {

    /**
     * Nullable because it is built in init and used again in onDestroy.
     */
    var tbsReaderView: TbsReaderView? = null
    override fun setLayoutId() = R.layout.tbs_layout
    override fun init() {
        findViewById<TextView>(R.id.rightBtn).text = "分享"
        val path = intent.getStringExtra("file_path")
        tbsReaderView = TbsReaderView(this) { p0, p1, p2 -> }

        val bundle = Bundle().apply {
            putString("filePath",path)
            putString("tempPath", cacheDir.absolutePath + File.separator + "TbsReaderTemp")
        }

        // The type comes from the fixed name here, so it is always "docx" whatever the path is; if
        // preOpen returns false, openFile is skipped.
        val result = tbsReaderView?.preOpen(getFileType("授权书.docx"), false) ?: false
        if (result) {
            tbsReaderView?.openFile(bundle)
        }
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        params.bottomMargin = ScreenUtils.dpToPx(40)
        findViewById<RelativeLayout>(R.id.rootLout).addView(tbsReaderView, params)
        singleClick(findViewById<TextView>(R.id.rightBtn)) {
            ShareUtils.shareFile(this,path)
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        tbsReaderView?.onStop()
    }
    private fun getFileType(paramString: String): String? {
        var str = ""
        if (TextUtils.isEmpty(paramString)) return str
        val i = paramString.lastIndexOf('.')
        // For example, "a.b.docx" gives "docx", and a name ending in a dot gives "".
        if (i <= -1) return str
        str = paramString.substring(i + 1)
        return str
    }
}
