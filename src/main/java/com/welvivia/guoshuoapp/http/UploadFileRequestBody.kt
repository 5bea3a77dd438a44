/*
 * Wraps an image file upload body so each chunk OkHttp writes passes through a counting sink that
 * reports percentage progress to the listener. writeTo caches the length, wraps the target sink,
 * streams the file through it, then flushes.
 */
package com.welvivia.guoshuoapp.http

import com.welvivia.guoshuoapp.model.bean.ProgressListener
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.Sink

class UploadFileRequestBody(val file: File, progressListener: ProgressListener) : RequestBody() {
    var mProgressListener: ProgressListener? = progressListener
    //实际的待包装请求体
    var mRequestBody: RequestBody = RequestBody.create(MediaType.parse("image/jpg"), file)
    //包装完成的BufferedSink
    var bufferedSink: BufferedSink? = null
    /**
     * Set by writeTo before any bytes are written, because the progress math in the counting sink
     * reads this field.
     */
    var contentLength:Long = 0

    override fun contentType(): MediaType? {
        return mRequestBody.contentType()
    }

    override fun contentLength(): Long {
        return mRequestBody.contentLength()
    }

    override fun writeTo(sink: BufferedSink) {
        contentLength = contentLength()
        //写入
        //包装
        bufferedSink = Okio.buffer(sinks(sink))
        mRequestBody.writeTo(bufferedSink!!)
        //必须调用flush
        bufferedSink?.flush()
    }

    /**
     * 写入，回调进度接口
     * @param sink Sink
     * @return ForwardingSink
     */
    private fun sinks(sink: Sink): ForwardingSink {
        return object : ForwardingSink(sink) {
            //当前写入字节数
            var bytesWritten = 0L
            /**
             * The count lives in each wrapper instance, so every writeTo call starts counting
             * again from zero.
             */
            override fun write(source: Buffer, byteCount: Long) {
                //当前写入字节数
                bytesWritten += byteCount
                // Cumulative percentage, for example 512 of 2048 bytes gives 512*100/2048 = 25.
                val lenght=bytesWritten*100/contentLength
                //回调进度监听
                mProgressListener?.onProgress(bytesWritten == contentLength,lenght.toInt())
                // Progress is reported before these bytes are passed on to the wrapped sink.
                super.write(source, byteCount)
            }
        }
    }
}
