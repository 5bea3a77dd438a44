/*
 * Supplies shared activity setup and teardown: onCreate inflates the subclass layout, styles the
 * system bars, registers the activity with ActivityManager, wires an optional back button and
 * title, then calls the subclass init(). Subclasses put Rx subscriptions in disposables and
 * coroutines in jobs, and onDestroy clears or cancels them, closes the loading dialog and
 * full-screen popup, and unregisters the activity. Font scale is pinned to 1.0 both when the base
 * context is attached and whenever resources are read, so text size does not follow the system
 * font setting.
 */
package com.welvivia.guoshuoapp.base

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivia.guoshuoapp.MyApp
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.manager.ActivityManager
import com.welvivia.guoshuoapp.utils.singleClick
import com.mumu.dialog.MMLoading
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import razerdp.basepopup.BasePopupWindow

abstract class BaseActivity : AppCompatActivity() {
    /**
     * At most one loading dialog is held; showLoading replaces it and onDestroy dismisses it.
     */
    private var mmLoading: MMLoading? = null
    protected var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Filled by subclasses; onDestroy cancels every job in it and then empties the list.
     */
    protected val jobs by lazy {
        mutableListOf<Job>()
    }

    abstract fun setLayoutId(): Int
    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the view lookups below, or no back button or title would
        // be found.
        setContentView(setLayoutId())
        // Transparent bars with a white status bar, dark icons chosen automatically, navigation
        // bar hidden, and content padded so it does not sit under the status bar.
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarColor(R.color.white)
            .autoDarkModeEnable(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .fitsSystemWindows(true)//切记要加上这一句
            .init()
        ActivityManager.getInstance().addActivity(this)

        // The ?. lets layouts without iv_back or tv_title skip this wiring.
        findViewById<ImageView>(R.id.iv_back)?.singleClick {
            finish()
        }

        findViewById<TextView>(R.id.tv_title)?.apply {
            // The activity title replaces the view's text only when non-empty, so text set in the
            // layout is kept otherwise.
            if (!TextUtils.isEmpty(this@BaseActivity.title)) {
                text = this@BaseActivity.title
            }
        }
        // Runs last, so subclasses can rely on the layout, bars and registration being in place.
        init()
    }

    protected fun setSystemBarColor(color: Int) {
        ImmersionBar.with(this).statusBarColor(color).init()
    }


    protected fun setFullScreen() {
        ImmersionBar.with(this).init()
    }

    protected fun hideStatusBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
    }

    protected fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    protected fun setExitAnimation(animId: Int) {
        // 0 means no enter animation; animId plays for the outgoing activity, so call this right
        // after finish() or startActivity().
        overridePendingTransition(0, animId)
    }

    protected open fun hideKeyboard() {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView returns null before the window has a decor view; then there is no token
        // and nothing is hidden.
        val v = window.peekDecorView()
        if (null != v) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    protected open fun showKeyboard(v: View) {
        v.requestFocus()
        // Focus comes first so the forced-visible input mode opens the keyboard for v; the mode
        // stays set on the window afterwards.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onDestroy() {
        // clear() disposes the subscriptions but leaves the container usable.
        disposables.clear()
        jobs.forEach { it.cancel() }
        jobs.clear()
        mmLoading?.dismiss()
        // Owned windows are dismissed before super.onDestroy so none outlives the activity window.
        disfullPop()
        ActivityManager.getInstance().removeActivity(this)
        super.onDestroy()
    }

    private var popupWindow: BasePopupWindow? = null

    protected open fun showfullPop() {
        // Inflated without a parent, so the popup height is set explicitly below.
        val popView = LayoutInflater.from(this).inflate(R.layout.full_content_layout, null)
        val ivBack: ImageView = popView.findViewById(R.id.iv_back)
        val ivDialogAnim: ImageView = popView.findViewById(R.id.ivDialogAnim)
        Glide.with(MyApp.instance())
            .asGif()
            .load(R.drawable.page_loading)
            .into(ivDialogAnim)

        // Back in the popup closes the whole activity; onDestroy then dismisses the popup.
        ivBack.setOnClickListener {
            finish()
        }
        // Each call builds a new popup and overwrites the field, so disfullPop acts on the most
        // recent one.
        popupWindow = object : BasePopupWindow(this) {
            override fun onCreateContentView(): View {
                return popView
            }
        }
        popupWindow!!.setHeight(ScreenUtils.getScreenHeight())
        popupWindow!!.showPopupWindow()
    }

    open fun disfullPop() {
        // == true also covers a null popup, so calling this before showfullPop does nothing.
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }

    protected open fun showLoading(msg: String?) {
        // Both branches build a fresh dialog with the new message; an existing one is dismissed
        // first so two never show at once. Back and outside taps cannot close it, so hideLoading
        // must.
        mmLoading = if (mmLoading == null) {
            MMLoading.Builder(this)
                .setMessage(msg)
                .setCancelable(false)
                .setCancelOutside(false).create()
        } else {
            mmLoading!!.dismiss()
            MMLoading.Builder(this)
                .setMessage(msg)
                .setCancelable(false)
                .setCancelOutside(false).create()
        }
        mmLoading?.setOnShowListener {

        }
        mmLoading?.show()
    }

    protected open fun hideLoading() {
        // Does nothing when no dialog was made or it is already hidden.
        if (mmLoading != null && mmLoading!!.isShowing) {
            mmLoading?.dismiss()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wrapping the base context in one built from a configuration with fontScale 1.0 stops
        // system font size from scaling sp text; a null context or configuration passes through
        // unchanged.
        val configuration = newBase?.resources?.configuration
        if (null != configuration) {
            configuration.fontScale = 1.0f
        }
        if (null != configuration) {
            super.attachBaseContext(newBase?.createConfigurationContext(configuration))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun getResources(): Resources {
        val cinfig = super.getResources().configuration
        // Resources are rebuilt only when the scale differs, e.g. 1.3 from a large system font; at
        // 1.0 the normal resources are returned.
        if (cinfig.fontScale != 1.0f) {
            cinfig.fontScale = 1.0f
            val c = createConfigurationContext(cinfig)
            return c.resources
        }
        return super.getResources()
    }

}
