/*
 * Backs the company certification screens: the UI observes the LiveData fields, and each method
 * starts a coroutine added to jobs that calls the repository and posts either a result to its own
 * LiveData or a message to errorData. The download path runs through launchIO and switches to
 * Dispatchers.Main for every LiveData write, streaming the body to disk while posting progress and
 * then the File. The other methods use launchUI and branch on the NetResult subtype.
 */
package com.welvivia.guoshuoapp.ui.compancerfiti

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.CompanyInfoBean
import com.welvivia.guoshuoapp.model.bean.CustomIdBean
import com.welvivia.guoshuoapp.model.bean.ItemBean
import com.welvivia.guoshuoapp.newpack.net.DealException
import com.welvivia.guoshuoapp.utils.launchIO
import com.welvivia.guoshuoapp.utils.launchUI
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CompanyCerfityModel(val repository: CompanyCerfityRepository): BaseViewModel() {
    /**
     * Shared failure channel for every method, so observers cannot tell which request failed.
     */
    val errorData = MutableLiveData<String>()
    val downData = MutableLiveData<File>()
    val listData = MutableLiveData<List<ItemBean>>()
    /**
     * Percent from 0 to 100; it stays 0 when the response reports no content length.
     */
    val progressData = MutableLiveData<Int>()
    val downUrl = MutableLiveData<String>()
    val infoBean = MutableLiveData<CompanyInfoBean>()
    val giveup = MutableLiveData<Any>()
    val sendMsgLive = MutableLiveData<CustomIdBean>()
    val checkCodeLive = MutableLiveData<String>()

    /**
     * path is a directory that receives a fixed file name, not the target file itself.
     */
    fun downAuthrization(path:String,url:String) {
       jobs += launchIO {
           // A thrown request error is mapped by DealException, posted, and ends the coroutine, so
           // no body handling runs.
           val request = try {
               repository.downAuthrization(url)
           } catch (e: Exception) {
               withContext(Dispatchers.Main) {
                   errorData.value = DealException.handlerException(e).msg
               }
               return@launchIO
           }
           val requeBody = request.body()
           if (request.isSuccessful) {
               var inStream:InputStream? = null
               var outStream:OutputStream? = null
               val file = File(path)
               if (!file.exists()) {
                   file.mkdirs()
               }
               // For example, path "/a/b/" gives "/a/b//授权书.docx", which the replace turns into
               // "/a/b/授权书.docx".
               val inputpath = (path + File.separator + "授权书.docx").replace("//".toRegex(), "/")
               try {
                   requeBody?.let {
                       val futureStudioIconFile = File(inputpath)
                       inStream = it?.byteStream()
                       // FileOutputStream truncates an existing file, so a repeated download
                       // overwrites the earlier copy.
                       outStream = FileOutputStream(futureStudioIconFile)
                       inStream?.let { inp ->
                           outStream?.let {  out->
                               val contentLength = requeBody.contentLength()
                               var currentLength = 0L
                               val buff = ByteArray(512)
                               var len = inp.read(buff)
                               var percent = 0
                               while(len != -1) {
                                   out.write(buff,0,len)
                                   currentLength += len.toLong()
                                   if (contentLength > 0) {
                                       // Multiplying before dividing keeps precision in Long: with
                                       // contentLength 2048, the first 512-byte read gives
                                       // 100*512/2048 = 25, and the fourth gives 100.
                                       percent = (100 * currentLength / contentLength).toInt()
                                   }
                                   // Switches to Main once per chunk read, at most 512 bytes.
                                   withContext(Dispatchers.Main) {
                                       progressData.value = percent
                                   }
                                   len = inp.read(buff)
                               }
                               out.flush()
                           }
                       }
                       // Reached only when the body is non-null; a null body posts neither a file
                       // nor an error.
                       withContext(Dispatchers.Main) {
                           downData.value = futureStudioIconFile
                       }
                   }
               }catch (e:Exception) {
                  withContext(Dispatchers.Main) {
                      errorData.value = DealException.handlerException(e).msg
                  }
               } finally {
                   // Closes both streams whether the copy succeeded or threw.
                   inStream?.close()
                   outStream?.close()
               }
           } else {
               withContext(Dispatchers.Main) {
                   // Non-successful HTTP responses report the status message instead of reading
                   // the body.
                   errorData.value = request.message()
               }
           }
       }
    }

    fun sendMsgForCode(params:Map<String,Any>) {
        jobs += launchUI {
            val livedata = repository.getCodeForSendMsg(params)
            // Only SuccessWithMsg and Error are handled; any other NetResult leaves every LiveData
            // unchanged.
            if (livedata is NetResult.SuccessWithMsg) {
                sendMsgLive.value = livedata.data
            } else if (livedata is NetResult.Error) {
                errorData.value = livedata.exception.msg
            }
        }
    }

    fun checkNewCode(id:String,phone:String,code:String) {
        jobs += launchUI {
            val livedata = repository.checkNewVerifiedCode(id,phone,code)
            if (livedata is NetResult.SuccessWithMsg) {
                // Posts the response message rather than its data, unlike the other methods.
                checkCodeLive.value = livedata.msg
            } else if (livedata is NetResult.Error) {
                errorData.value = livedata.exception.msg
            }
        }
    }

    fun getverifiedType() {
        jobs += launchUI {
            val livedata = repository.getverifiedType()
            if (livedata is NetResult.SuccessWithMsg) {
                listData.value = livedata.data
            } else if (livedata is NetResult.Error) {
                errorData.value = livedata.exception.msg
            }
        }
    }
    fun getGrantUrl() {
        jobs += launchUI {
            val livedata = repository.getGrantUrl()
            if (livedata is NetResult.SuccessWithMsg) {
                downUrl.value = livedata.data
            } else if (livedata is NetResult.Error) {
                errorData.value = livedata.exception.msg
            }
        }
    }
    fun companyVerificationRecord() {
        jobs += launchUI {
            val livedata = repository.companyVerificationRecord()
            if (livedata is NetResult.SuccessWithMsg) {
                infoBean.value = livedata.data
            } else if (livedata is NetResult.Error) {
                errorData.value = livedata.exception.msg
            }
        }
    }
    fun giveUpCompanyVerification(id:Int) {
        jobs += launchUI {
            val livedata = repository.giveUpVerification(id)
            if (livedata is NetResult.SuccessWithMsg) {
                // Observers receive the data as Any and must cast it themselves.
                giveup.value = livedata.data
            } else if (livedata is NetResult.Error) {
                errorData.value = livedata.exception.msg
            }
        }
    }

}
