/*
 * Builds one Retrofit instance and hands out API service proxies from it through suspend create
 * calls. The instance belongs to a singleton that is created lazily in the companion object. At
 * construction the retrofit field uses initClient, an OkHttp client with 9-second connect and read
 * timeouts, TLS settings from SSLSocketClient and logging interceptors. newClicent and newClicent2
 * replace that field with a Retrofit over initClient2, so every later create call goes through the
 * replaced client. Both variants parse JSON with a default Gson and target the same base URL.
 */
package com.welvivia.guoshuoapp.http.netmodel

import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.util.IOUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welvivia.guoshuoapp.http.SSLSocketClient
import java.util.concurrent.TimeUnit
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Desc retrofit 封装
 */
class RetrofitClient private constructor() {

    private var retrofit =
        Retrofit.Builder()
            .client(initClient())
            .addConverterFactory(GsonConverterFactory.create(buildGson()))
            .baseUrl("https://www.app-server.example").build()


    /**
     * 创建retrofit
     */
    fun newClicent(): Retrofit {
       // Each call builds a new OkHttpClient and Retrofit instead of reusing the current one.
       retrofit =
           Retrofit.Builder()
               .client(initClient2())
               .addConverterFactory(GsonConverterFactory.create(buildGson()))
               .baseUrl("https://www.app-server.example").build()
        return retrofit
    }

    /**
     * Gives the same result as newClicent, so either call switches the field to the initClient2
     * client.
     */
    fun newClicent2(): Retrofit {
        retrofit =
            Retrofit.Builder()
                .client(initClient2())
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .baseUrl("https://www.app-server.example").build()
        return retrofit
    }

    /**
     * 单例创建RetrofitClient
     */
    companion object {
        /**
         * Kotlin lazy is synchronized by default, so concurrent first accesses still construct a
         * single RetrofitClient.
         */
        val instance by lazy { RetrofitClient() }
    }


    /**
     * Uses the same timeouts and TLS settings as initClient. Its only interceptor is a
     * HttpLoggingInterceptor left at its default level, NONE, and there is no request-body
     * printer.
     */
    private fun initClient2(): OkHttpClient {
        // The two-argument sslSocketFactory call overrides the one-argument call before it. The
        // cast throws ClassCastException if the first element of getTrustManager() is not an
        // X509TrustManager.
        return OkHttpClient.Builder()
            .connectTimeout(9, TimeUnit.SECONDS)
            .readTimeout(9, TimeUnit.SECONDS)
            .sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
            .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(),  SSLSocketClient.getTrustManager()[0] as X509TrustManager)
            .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
            .addInterceptor(HttpLoggingInterceptor())
            .build()
    }

    /**
     * 初始化okhttp
     */
    private fun initClient(): OkHttpClient {
        // Interceptors run in the order added: initLogInterceptor, then the default-level
        // HttpLoggingInterceptor, then the anonymous body printer, and only then is the request
        // sent.
        return OkHttpClient.Builder()
            .connectTimeout(9, TimeUnit.SECONDS)
            .readTimeout(9, TimeUnit.SECONDS)
            .addInterceptor(initLogInterceptor())
            .sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
            .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(),  SSLSocketClient.getTrustManager()[0] as X509TrustManager)
            .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
            .addInterceptor(HttpLoggingInterceptor())
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    //打印请求入参
                    val request = chain.request()
                    // Stays null for requests without a body, such as GET, and the isEmpty check
                    // below then skips logging.
                    var bodyStr: String? = null
                    request.body()?.let {
                        // The body is copied into a separate buffer only to read it as text; the
                        // request itself is passed on unchanged.
                        val buffer = Buffer()
                        it.writeTo(buffer)
                        var charset = IOUtils.UTF8
                        val contentType = it.contentType()
                        if (contentType != null) {
                            // charset(default) returns the default when the content type has no
                            // charset parameter, so "application/json" without a charset decodes
                            // as UTF-8.
                            charset = contentType.charset(IOUtils.UTF8)!!
                        }
                        bodyStr = buffer.readString(charset)
                    }
                    // Logging happens only when the "okhttp" tag is loggable at DEBUG, yet the
                    // message is written at INFO.
                    if (!TextUtils.isEmpty(bodyStr) && Log.isLoggable("okhttp", Log.DEBUG)) {
                        Log.i("okhttp", bodyStr)
                    }
                    return chain.proceed(request)
                }
            })
            .build()
    }

    /**
     * 日志拦截器
     */
    private fun initLogInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor =
            HttpLoggingInterceptor() // 记录http请求和相应日志的拦截器,可以通过BODY,HEADERS和BASIC等参数指定响应日志的级别
        // Uses the same DEBUG gate as the body printer. BODY logs the headers and bodies of both
        // requests and responses, while NONE disables this interceptor.
        loggingInterceptor.level = if (Log.isLoggable("okhttp", Log.DEBUG)) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return loggingInterceptor
    }

    /**
     * 创建service
     */
    suspend fun <T> create(service: Class<T>): T {
        // The field is read at call time, so services created before a newClicent call keep the
        // old client and later ones get the new one.
        return retrofit.create(service)
    }

    /**
     * Calling create<Api>() passes Api::class.java to the overload above.
     */
    suspend inline fun <reified T> create(): T = create(T::class.java)

    /**
     *  Gson 初始化配置
     */
    private fun buildGson(): Gson {
        // No adapters or naming policy are set, so JSON keys map directly to field names unless
        // fields are annotated.
        val builder = GsonBuilder()
            .create()
        return builder
    }

}
