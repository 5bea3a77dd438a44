/*
 * Registers a phone number with a password through two requests run one after the other in a
 * single launchUI coroutine, which is added to jobs. A successful set-password reply supplies the
 * login token, which is stored before the current user's info is fetched. That info and its phone
 * are saved and then posted to userLive, while an Error result at either step posts its message to
 * errorLive.
 */
package com.welvivia.guoshuoapp.ui.setpaswd

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.UserInfo
import com.welvivia.guoshuoapp.model.resp.LoginResp
import com.welvivia.guoshuoapp.utils.launchUI

class SetPswdModel(
    val repository: SetPswdRepository
) : BaseViewModel() {

    val errorLive = MutableLiveData<String>()
    val userLive = MutableLiveData<UserInfo>()
    fun registByPswd(pwd: String, phoneNumber: String) {
        jobs.add(launchUI {
            val livedata = repository.setpassword(pwd, phoneNumber)
            if (livedata is NetResult.SuccessWithMsg) {
                // Null reply data ends the coroutine silently: no token is stored, no user fetch
                // runs, and nothing is posted to either LiveData.
                val resp = livedata.data as LoginResp?
                resp?.run {
                    Api.setLoginToken(this.loginToken)
                } ?: return@launchUI
                //登录成功后再次获取用户信息
                val userinfoLv = repository.currUserInfop()
                // Other NetResult kinds besides SuccessWithMsg and Error post nothing, so the
                // screen shows no reaction.
                if (userinfoLv is NetResult.SuccessWithMsg) {
                    Api.setSpUserInfo(userinfoLv.data as UserInfo?)
                    SPUtils.getInstance().put("phone",(userinfoLv.data as UserInfo?)?.phone)
                    userLive.value = userinfoLv.data as UserInfo?
                } else if (userinfoLv is NetResult.Error) {
                    errorLive.value = userinfoLv.exception.msg
                }
            } else if (livedata is NetResult.Error) {
                errorLive.value = livedata.exception.msg
            }
        })
    }
}
