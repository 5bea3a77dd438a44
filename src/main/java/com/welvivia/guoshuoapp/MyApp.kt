/*
 * Sets up process-wide services when the application starts and exposes the application as a
 * singleton. onCreate stores the instance and initialises toasts and utility helpers on the main
 * thread. It then hands HTTP, API, WebView provider, Glide option and SDK setup to a fixed thread
 * pool, while it goes on with the X5 kernel, Koin dependency injection and activity lifecycle
 * tracking. The lifecycle callbacks share mActivityCount, which counts started activities, and
 * broadcast it each time an activity stops.
 */
package com.welvivia.guoshuoapp

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.multidex.MultiDexApplication

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.welvivia.guoshuoapp.http.allModule
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.ui.widget.PreviewImageLoader
import com.welvivia.guoshuoapp.views.AlertWindow
import com.welvivia.guoshuoapp.views.LauncherView
import com.hjq.toast.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheEntity
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import com.previewlibrary.ZoomMediaLoader
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

import java.lang.reflect.Method
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.logging.Level

import kotlin.math.max
import kotlin.math.min

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class MyApp : MultiDexApplication() {
    companion object {
        /**
         * Assigned at the start of onCreate; calling instance() before then throws
         * UninitializedPropertyAccessException because the property is lateinit.
         */
        private lateinit var instance: MyApp
        fun instance() = instance
    }

    /**
     * Number of activities between onStart and onStop; it is only changed from the lifecycle
     * callbacks registered in onCreate.
     */
    private var mActivityCount: Int = 0

    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
    /**
     * Pool size is CPU_COUNT - 1 capped at 4 and raised to at least 2: with 8 cores min(7, 4)
     * gives 4, with 4 cores it gives 3, and with 2 cores min(1, 4) = 1 is raised to 2.
     */
    private val CORE_POOL_SIZE = max(2, min(CPU_COUNT - 1, 4))

    override fun onCreate() {//当应用启动时会执行onCreate，然后执行MainActivity
        super.onCreate()
        instance = this
        // The pool is never shut down, so its threads stay alive after the five submitted tasks
        // finish.
        val pool: ExecutorService = Executors.newFixedThreadPool(CORE_POOL_SIZE)
        ToastUtils.init(this)

        // Utils keeps a stub Activity, which needs a Looper: it starts on this thread.
        otherInit()
        // These tasks run in parallel in no fixed order, and onCreate does not wait for them. Code
        // that uses OkGo, Api or glide_options_preview early in startup can run before its setup
        // has finished.
        pool.submit(Runnable { initHttp() })
        pool.submit(Runnable { Api.init(this) })
        pool.submit(Runnable { hookWebView() })
        pool.submit(Runnable { initGlide() })
        pool.submit(Runnable { initQbSdk() })
        QbSdk.setDownloadWithoutWifi(true); //在非wifi网络下也能下载内核
        // cb is a property initialiser, so it already holds its callback object when onCreate
        // runs, even though it is declared further down.
        QbSdk.initX5Environment(
            getApplicationContext(),
            cb
        )
        // Koin starts only after the pool tasks have been submitted, so modules in allModule that
        // touch OkGo or Api may see them before they are set up.
        startKoin {
            androidContext(this@MyApp)
            modules(allModule)
        }


        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {
                // Counting in onStarted/onStopped rather than onResumed/onPaused lets a
                // transparent or dialog activity on top keep the count above zero.
                mActivityCount++
                //如果mActivityCount ==1，说明是从后台到前台
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                mActivityCount--
                //如果mActivityCount ==0，说明是前台到后台
                //发送广播，通知当前可见Activity数量
                val mIntent = Intent("changeState")
                mIntent.putExtra("mCount", mActivityCount)
                // A broadcast goes out only on a decrement, so receivers see 0 when the last
                // visible activity stops but get no message when the app comes back.
                sendBroadcast(mIntent)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }
        })
    }

    private fun initQbSdk() {
        var processName: String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = getProcessName()
        }
        val strategy =
            CrashReport.UserStrategy(getApplicationContext())
        // Crash reports are uploaded only from the main process: on API 28+ the process name must
        // equal the package name, and below 28 processName stays null, so every process uploads.
        strategy.setUploadProcess(processName == null || processName == getPackageName())
        // 腾讯bugly初始化
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy)
        //友盟业务初始化
        UMConfigure.init(
            this,
            "YOUR_UMENG_APP_KEY",
            "default",
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        // Besides the crash reporter, this method configures analytics, share platform keys, the
        // image preview loader and push, all on a pool thread.
        MobclickAgent.setCatchUncaughtExceptions(true)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(true)
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        ZoomMediaLoader.getInstance().init(PreviewImageLoader());

        //极光初始化
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)


    }

    /**
     * 腾讯内核预加载
     */
    val cb: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
        // arg0 is false when the X5 kernel failed to load and the system WebView is used instead;
        // the result is only logged.
        override fun onViewInitFinished(arg0: Boolean) {
            // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            Log.d("app", "x5內核初始化完成 is $arg0")
        }

        override fun onCoreInitFinished() {}
    }

    /**
     * Written from a pool thread by initGlide; reading it before that task has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var glide_options_preview: RequestOptions

    private fun initGlide() {
        glide_options_preview = RequestOptions()
            .centerCrop()
            .fitCenter()
            .priority(Priority.HIGH)
    }

    /**
     * Hook WebView
     */
    fun hookWebView() {
        val sdkInt = Build.VERSION.SDK_INT
        try {
            // Reads the private static sProviderInstance of WebViewFactory by reflection; a
            // non-null value means a WebView provider already exists and nothing is replaced.
            val factoryClass = Class.forName("android.webkit.WebViewFactory")
            val field = factoryClass.getDeclaredField("sProviderInstance")
            field.isAccessible = true
            var sProviderInstance = field[null]
            if (sProviderInstance != null) {
                android.util.Log.i("11", "sProviderInstance isn't null")
                return
            }
            val method: Method
            // The accessor that returns the provider class is getProviderClass above API 22 and
            // getFactoryClass on API 22; below 22 the method returns without changes.
            if (sdkInt > 22) {
                method = factoryClass.getDeclaredMethod("getProviderClass")
            } else if (sdkInt == 22) {
                method = factoryClass.getDeclaredMethod("getFactoryClass")
            } else {
                android.util.Log.i("", "Don't need to Hook WebView")
                return
            }
            method.isAccessible = true
            val providerClass = method.invoke(factoryClass) as Class<*>
            val delegateClass = Class.forName("android.webkit.WebViewDelegate")
            // WebViewDelegate has a non-public no-arg constructor, so it is made accessible before
            // one instance is passed to the provider.
            val delegateConstructor = delegateClass.getDeclaredConstructor()
            delegateConstructor.isAccessible = true
            // Below API 26 the provider is built through its constructor that takes a
            // WebViewDelegate; from API 26 it comes from a static factory whose name is read from
            // CHROMIUM_WEBVIEW_FACTORY_METHOD.
            if (sdkInt < 26) { //低于Android O版本
                val providerConstructor = providerClass.getConstructor(delegateClass)
                if (providerConstructor != null) {
                    providerConstructor.isAccessible = true
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance())
                }
            } else {
                val chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD")
                chromiumMethodName.isAccessible = true
                var chromiumMethodNameStr = chromiumMethodName[null] as String
                if (chromiumMethodNameStr == null) {
                    chromiumMethodNameStr = "create" //默认是create
                }
                val staticFactory = providerClass.getMethod(chromiumMethodNameStr, delegateClass)
                if (staticFactory != null) {
                    sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance())
                }
            }
            // The provider is stored back into the static field only when one of the branches
            // produced an instance.
            if (sProviderInstance != null) {
                field["sProviderInstance"] = sProviderInstance
                Log.i("11", "Hook success!")
            } else {
                android.util.Log.i("11", "Hook failed!")
            }
        } catch (e: Throwable) {
            // Any reflection failure, such as a missing field or method, is logged as a warning,
            // and the WebView factory is left as it was.
            android.util.Log.w("11", e)
        }
    }

    /**
     * 获取全局Context
     * @return 全局Context
     */
    fun getContext(): Context {
        // Returns the Application itself, so the Context lives as long as the process and does not
        // tie callers to an activity.
        return this
    }


    private fun otherInit() {
        Utils.init(this)
    }

    private fun initHttp() {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder() //基于Okgo的初始化
        val loggingInterceptor = HttpLoggingInterceptor("OkGo")
        // FLAG_DEBUGGABLE is set in debuggable builds; there the interceptor logs full request and
        // response bodies, and in other builds it logs nothing.
        val debuggable = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        loggingInterceptor.setPrintLevel(
            if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        )
        loggingInterceptor.setColorLevel(Level.INFO)
        builder.addInterceptor(loggingInterceptor)
        // https使用系统默认的证书校验

        val go = OkGo.getInstance().init(this) //必须调用初始化
            .setOkHttpClient(builder.build())
            .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
            .setCacheTime(CacheEntity.CACHE_NEVER_EXPIRE)
        // With REQUEST_FAILED_READ_CACHE and CACHE_NEVER_EXPIRE, each request goes to the network
        // first and falls back to any cached copy only if it fails; the retry count of 0 stops
        // failed requests from being re-sent.
        go.setRetryCount(0)
    }

    fun showLauncherView() {
        val alertWindow = AlertWindow(this)
        val launcherView = LauncherView(this)
        // The cancel click closes the same AlertWindow that hosts the view, so the listener
        // captures alertWindow before the content view is attached and shown.
        launcherView.setCancelClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                alertWindow.dismiss()
            }
        })
        alertWindow.setContentView(launcherView)
        alertWindow.show()
    }
}
