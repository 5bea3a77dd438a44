/*
 * Base activity for screens tied to one ViewModel that Koin provides. onCreate runs in a fixed
 * order: it sets the subclass layout, resolves the ViewModel from the subclass's generic argument,
 * styles the system bars, registers the activity, wires an optional back button and title, and
 * then calls init(). attachBaseContext and getResources both keep the font scale at 1, so the
 * system font size does not change layouts. The loading dialog and the full-screen popup are each
 * held in one field, and onDestroy closes them after it stops Rx subscriptions and coroutine jobs.
 */
package com.welvivia.guoshuoapp.http

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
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
import java.io.File
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.getViewModel
import razerdp.basepopup.BasePopupWindow

/**
 * 常用的方法合集
 */
abstract class BaseModelActivity<T: ViewModel> : AppCompatActivity() {


    /**
     * Holds the current loading dialog. showLoading replaces it on every call, and hideLoading
     * dismisses it.
     */
    private var mmLoading: MMLoading? = null
    lateinit var model: T
    /**
     * Subclasses add coroutine jobs here, and onDestroy cancels all of them and empties the list.
     */
    protected val jobs by lazy { mutableListOf<Job>() }
    private var popupWindow: BasePopupWindow? = null
    /**
     * onDestroy clears this, which disposes every subscription it holds.
     */
    protected var disposables = CompositeDisposable()


    /**
     * Sets the font scale to 1 before the context is attached. If newBase or its configuration is
     * null, the context is attached unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val configuration = newBase?.resources?.configuration

        if (configuration != null) {
            configuration.fontScale = 1f // 0.75 小,0.85 标准大小，1.15 大，1.30 特大
        }

        if (configuration != null) {
            super.attachBaseContext(newBase?.createConfigurationContext(configuration))
        }else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * This is a second guard on the font scale. For example, if the resources report a scale of
     * 1.15, it builds a context with scale 1 and returns that context's resources. When the scale
     * is already 1, it returns the normal resources.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val cinfig : Configuration = resources.configuration
        if (cinfig.fontScale != 1f) {
            cinfig.fontScale = 1f
            val context: Context = createConfigurationContext(cinfig)
            return context.resources
        }
        return super.getResources()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set first, because the findViewById calls below and init() depend
        // on it.
        setContentView(setLayoutId())
        //初始化ViewModel
        initViewModel()
        //状态栏
        ImmersionBar.with(this).transparentBar().statusBarColor(R.color.white)
            .autoDarkModeEnable(true) //自动状态栏字体和导航栏图标变色,自动原理就是根据状态栏颜色深浅算法
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .fitsSystemWindows(true)
            .init()
        // Registered here and removed again in onDestroy.
        ActivityManager.getInstance().addActivity(this)
        // ivBack and tvTitle are optional. In layouts without them, findViewById returns null and
        // the safe calls skip the step.
        findViewById<ImageView>(R.id.ivBack)?.singleClick { finish() }
        findViewById<TextView>(R.id.tvTitle)?.let { tvTitle ->
            if (!TextUtils.isEmpty(title))
                tvTitle.text = title
        }
        // init runs last, so subclasses can already use model, the views and the bar styling.
        init()

    }



    //初始化VM,方法写的简单点主要就两句话
    //1.通过Koin获取子类第一个泛型,ViewMode必须有交给koi创建的无参构造函数
    //2.把获取到的ViewModel赋值给model供子类使用
    private fun initViewModel() {
        // Takes the first type argument of the first listed supertype. This requires the subclass
        // to extend BaseModelActivity directly with a concrete ViewModel class, for example `class
        // A : BaseModelActivity<MyVm>()`.
        val clasz = this::class.supertypes[0].arguments[0].type!!.classifier as kotlin.reflect.KClass<T>
        // A loaded Koin module has to declare this ViewModel class, or resolution fails.
        model = getViewModel(clazz = clasz)
    }

    protected abstract fun setLayoutId(): Int
    protected abstract fun init()


    /**
     * 设置状态栏、导航栏颜色
     */
    protected fun setSystemBarColor(colorId: Int) {
        // Changes only the status bar colour, which takes a colour resource id, and keeps the
        // navigation bar hidden.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).statusBarColor(colorId).init()
    }

    protected fun hideStatusBar() {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
    }

    protected fun keepScreenOn() {
        // The screen stays on only while this activity's window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    protected fun setExitAnimation(animId: Int) {
        // Uses no enter animation (0) and animId for the exit. It takes effect when called right
        // after finish() or startActivity().
        overridePendingTransition(0, animId)
    }

    protected fun setFullScreen() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
    }

    override fun onDestroy() {
        // Pending work, the dialog and the popup are all closed before super.onDestroy, so none of
        // them outlive the activity.
        disposables.clear()
        jobs.forEach { it.cancel() }
        jobs.clear()
        hideLoading()
        disfullPop()
        ActivityManager.getInstance().removeActivity(this)
        super.onDestroy()
    }

    open fun hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mmLoading != null && mmLoading!!.isShowing) mmLoading!!.dismiss()
    }

    protected open fun showKeyboard(v: View) {
        v.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    protected open fun hideKeyboard() {
        // peekDecorView returns null before the window's decor exists, and in that case there is
        // nothing to hide.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        //隐藏软键盘,强制软键盘隐藏
        val v = window.peekDecorView()
        if (null != v) imm.hideSoftInputFromWindow(v.windowToken, 0)
    }


    /**
     * Every call dismisses the previous dialog and builds a new one with msg. The dialog cannot be
     * cancelled, so hideLoading has to close it.
     */
    open fun showLoading(msg: String) {
        // No loading dialog closes on an outside touch.
        mmLoading = if (mmLoading == null) {
            MMLoading.Builder(this)
                .setMessage(msg)
                .setCancelable(false)
                .setCancelOutside(false)
                .create()
        } else {
            mmLoading?.dismiss()
            MMLoading.Builder(this)
                .setMessage(msg)
                .setCancelable(false)
                .setCancelOutside(false)
                .create()
        }
        mmLoading?.setOnShowListener {}
        mmLoading?.show()
    }

    /**
     * Returns the external storage root when it is mounted. Otherwise sdDir stays null, and
     * toString() yields the text "null".
     */
    val SDPath: String
        get() {
            var sdDir: File? = null
            val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
            if (sdCardExist) {
                sdDir = Environment.getExternalStorageDirectory()
            }
            return sdDir.toString()
        }

    /**
     * Inflates a full-screen layout with an animated loading GIF, and its back icon finishes the
     * activity. Each call creates a new popup and replaces the reference that disfullPop uses.
     */
    protected open fun showfullPop(){
        val view = LayoutInflater.from(this).inflate(R.layout.full_content_layout, null)
        //获取内容内部的 view 对象，通过 view 对象查找
        val ivBack = view.findViewById<ImageView>(R.id.ivBack)
        val ivDialogAnim = view.findViewById<ImageView>(R.id.iv_dialog_anim)
        // The GIF loads through the application instance, so Glide does not tie the load to this
        // activity's lifecycle.
        Glide.with(MyApp.instance()).asGif().load(R.drawable.page_loading).into(ivDialogAnim)
        //点击事件
        ivBack.setOnClickListener {
            finish()
        }
        //在创建方法里面将 view 传进去
        popupWindow = object : BasePopupWindow(this) {
            //返回传入的内容 view
            override fun onCreateContentView(): View {
                return view
            }
        }
        //设置全屏，覆盖状态栏
        popupWindow?.setHeight(ScreenUtils.getScreenHeight())
        // The height is set to the full screen height so the popup also covers the status bar.
        popupWindow?.showPopupWindow()
    }

    /**
     * Does nothing when no popup has been created or it is already hidden.
     */
    fun disfullPop(){
        if (popupWindow!=null&&popupWindow!!.isShowing) {
            popupWindow?.dismiss()
        }
    }
}
