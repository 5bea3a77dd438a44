/*
 * Exposes the user's profile, new avatar and new display name to the UI as LiveData. Each value is
 * filled by a coroutine started through launchUI, which calls PersenalRepository and branches on
 * the NetResult it gets back. A success writes to the matching LiveData. An error from any of the
 * three calls goes to the shared errorLive, so an observer can't tell from that value alone which
 * request failed. Each launched job is added to the jobs collection inherited from BaseViewModel.
 */
package com.welvivia.guoshuoapp.ui.editeinfo

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.UserInfo
import com.welvivia.guoshuoapp.utils.launchUI
import java.io.File

class PersenalModel(val repository: PersenalRepository) : BaseViewModel() {
    val errorLive = MutableLiveData<String>()
    val nameLive = MutableLiveData<String>()
    val headLive = MutableLiveData<File>()
    val userLive = MutableLiveData<UserInfo>()

    fun getUserInfo() {
        jobs.add(launchUI {
            when (val result = repository.currUserInfop()) {
                is NetResult.SuccessWithMsg -> {
                    userLive.value = result.data
                }
                is NetResult.Error -> {
                    errorLive.value = result.exception.msg
                }
            }
        })
    }

    fun updateUserPhoto(file: File) {
        jobs.add(launchUI {
            when (val result = repository.updateUserPhoto(file)) {
                is NetResult.SuccessWithMsg -> {
                    // On success the local file itself is posted rather than anything from the
                    // server, so the UI can show the new avatar without reloading the profile.
                    headLive.value = file
                }
                is NetResult.Error -> {
                    errorLive.value = result.exception.msg
                }
            }
        })
    }

    fun alterUseName(toString: String) {
        jobs.add(launchUI {
            when (val result = repository.updateUser(toString)) {
                is NetResult.SuccessWithMsg -> {
                    nameLive.value = toString
                }
                is NetResult.Error -> {
                    errorLive.value = result.exception.msg
                }
            }
        })
    }

}
