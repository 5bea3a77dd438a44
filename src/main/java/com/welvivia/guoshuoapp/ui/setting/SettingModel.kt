/*
 * Settings view model that runs logout, version check and APK download through the repository and
 * publishes each outcome to LiveData. Every coroutine it starts is added to jobs, and closeRequest
 * delegates to close(). Network results are matched on NetResult, and failures become a message
 * string in errorData. The download streams the body into lastversion.apk under the given
 * directory, posting progressData percentages before it hands the finished File to downData.
 */
package com.welvivia.guoshuoapp.ui.setting

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.VersionBean
import com.welvivia.guoshuoapp.newpack.net.DealException
import com.welvivia.guoshuoapp.utils.launchIO
import com.welvivia.guoshuoapp.utils.launchUI
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingModel(val repository: SettingRepository) : BaseViewModel() {
	val refund = MutableLiveData<Any>()
	val version = MutableLiveData<VersionBean>()
	val errorData = MutableLiveData<String>()
	val progressData = MutableLiveData<Int>()
	val downData = MutableLiveData<File>()
	
	
	/**
	 * A SuccessWithMsg posts its data to refund, and an Error posts its message to errorData. Any
	 * other NetResult kind changes nothing.
	 */
	fun refundLogin() {
		jobs.add(launchUI {
			when (val result = repository.refundLogin()) {
				is NetResult.SuccessWithMsg -> refund.value = result.data
				is NetResult.Error -> errorData.value = result.exception.msg
			}
		})
	}
	
	fun checkVersion() {
		jobs.add(launchUI {
			when (val result = repository.checkVersion()) {
				is NetResult.SuccessWithMsg -> version.value = result.data
				is NetResult.Error -> errorData.value = result.exception.msg
			}
		})
	}
	
	/**
	 * This runs on the IO dispatcher, so each LiveData write switches to Main, because setting
	 * value is only allowed on the main thread.
	 */
	fun downloadApk(downUrl: String, path: String) {
		jobs.add(launchIO {
			val response = try {
				repository.downApk(downUrl)
			} catch (e: Exception) {
				withContext(Dispatchers.Main) {
					errorData.value = DealException.handlerException(e).msg
				}
				return@launchIO
			}
			val requeBody = response?.body()
			if (response == null || !response.isSuccessful) {
				withContext(Dispatchers.Main) {
					errorData.value = response.message()
				}
				return@launchIO
			}
			var inStream: InputStream? = null
			var outStream: OutputStream? = null
			val file = File(path)
			if (!file.exists()) {
				file.mkdirs()
			}
			// Joins the directory and the file name, collapsing the doubled slash that appears
			// when path already ends in a separator; for example "/data/" gives
			// "/data/lastversion.apk".
			val inputpath = (path + File.separator + "lastversion.apk").replace("//", "/")
			try {
				if (requeBody == null) {
					return@launchIO
				}
				val futureStudioIconFile = File(inputpath)
				inStream = requeBody.byteStream()
				outStream = FileOutputStream(futureStudioIconFile)
				val totalLength: Long = requeBody.contentLength()
				var currentLength: Long = 0
				val buff = ByteArray(1024 * 128)
				var len = inStream.read(buff)
				// Copy the body to the file, posting the progress as a percentage on the main thread when the length is known.
				while (len != -1) {
					outStream.write(buff, 0, len)
					currentLength += len
					if (totalLength > 0) {
						// Multiplying before dividing keeps the integer result exact: 65536 of
						// 131072 bytes gives 50.
						val percent = (100 * currentLength / totalLength).toInt()
						withContext(Dispatchers.Main) {
							progressData.value = percent
						}
					}
					len = inStream.read(buff)
				}
				outStream.flush()
				withContext(Dispatchers.Main) {
					downData.value = futureStudioIconFile
				}
			} catch (e: Exception) {
				withContext(Dispatchers.Main) {
					errorData.value = DealException.handlerException(e).msg
				}
			} finally {
				// Closes both streams after success, after a failure, and after the early return
				// for a null body.
				inStream?.close()
				outStream?.close()
			}
		})
	}
	
	
	fun closeRequest() = close()
	
}
