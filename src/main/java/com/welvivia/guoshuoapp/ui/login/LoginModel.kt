/*
 * Runs the login flows (third-party sign-in, mobile-token lookup, one-tap verification, SMS code
 * sending, code login and user-info fetch), each as a coroutine started with launchUI that calls
 * LoginRepository and sorts the NetResult into LiveData. A SuccessWithMsg whose code is "COMM" or
 * empty counts as success and posts its data, while any other code goes to codeData. Errors
 * carrying USERNOTEXIST, NEEDBINDPHONENUMBER or CODENOLOGIN also go to codeData, and other errors
 * post their message to errorLivedata. Observers must watch codeData as well as the data streams.
 */
package com.welvivia.guoshuoapp.ui.login

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.CustDownBean
import com.welvivia.guoshuoapp.model.bean.UserInfo
import com.welvivia.guoshuoapp.model.resp.LoginResp
import com.welvivia.guoshuoapp.utils.launchUI

/**
 * Each field is a separate outcome channel; codeData carries both non-success codes and selected
 * error codes, so one observer can decide the next screen from it.
 */
class LoginModel(val repository: LoginRepository):BaseViewModel() {
  val errorLivedata= MutableLiveData<String>();
  val mobileData = MutableLiveData<String>()
  val userData = MutableLiveData<UserInfo>()
  val verifyData = MutableLiveData<LoginResp>()
  val  codeData  = MutableLiveData<String>();
  val  downData  = MutableLiveData<CustDownBean>();


  fun withSignLogin(accessToken: String,
    withSignType: String,
    unionid: String,
    openid: String
  ) {
    // The launched job is added to jobs, held by BaseViewModel, alongside the model's other
    // running calls.
    jobs+= launchUI {
      val with = repository.withSignLogin(accessToken,withSignType,unionid,openid)
      when(with){
        is NetResult.SuccessWithMsg->{
          // Both "COMM" and an empty code mean success; for example, code "XYZ" skips verifyData
          // and posts "XYZ" to codeData.
          if (with.code == "COMM" || with.code == ""){
            verifyData.value = with.data
          } else{
            codeData.value  = with.code
          }

        }
        is NetResult.Error->{
          // These three codes are outcomes the screen acts on rather than plain failures, so they
          // go to codeData instead of producing a message.
          if (with.exception.code == "USERNOTEXIST" || with.exception.code == "NEEDBINDPHONENUMBER"  || with.exception.code == "CODENOLOGIN"){
            codeData.value = with.exception.code;
          }else{
            errorLivedata.value = with.exception.msg
          }

        }
      }
    }
  }

  //获取手机号码
  fun getMobileToken(token: String) {
    jobs+= launchUI {
      val mobile = repository.mobileToken(token)
      when(mobile){
        is NetResult.SuccessWithMsg->{

              // No code check here: any SuccessWithMsg posts its data.
              mobileData.value = mobile.data

        }
        is NetResult.Error->{
          errorLivedata.value = mobile.exception.msg
        }
      }

    }
  }
  //一键登录
  fun getverfyToken(token: String, phone: String) {
    jobs+= launchUI {
      val mobileToken = repository.getVerifyLogin(token,phone)
      when(mobileToken){
        is NetResult.SuccessWithMsg->{
          if (mobileToken.code == "COMM" || mobileToken.code == ""){
            verifyData.value = mobileToken.data
          } else{
            codeData.value  = mobileToken.code
          }

        }
        is NetResult.Error->{
          if (mobileToken.exception.code == "USERNOTEXIST" || mobileToken.exception.code == "NEEDBINDPHONENUMBER"  || mobileToken.exception.code == "CODENOLOGIN"){
            codeData.value = mobileToken.exception.code;
          }else{
            errorLivedata.value = mobileToken.exception.msg
          }
        }
      }
    }
  }

  //获取用户信息
  fun currUserInfop() {
    jobs+= launchUI {
      val currUser = repository.currUserInfop()
      when(currUser){
        is NetResult.SuccessWithMsg->{
          userData.value = currUser.data
        }
        is NetResult.Error->{
          errorLivedata.value = currUser.exception.msg
        }
      }

    }
  }
  //发送验证码
  fun  sendSmsCode(phoneNumber: String, sessionId: String, sig: String, token: String) {
    jobs+= launchUI {
      val lively = repository.sendMsmForCode(phoneNumber, sessionId, sig, token)
      when(lively){
        is NetResult.SuccessWithMsg->{
          if (lively.code == "COMM" || lively.code == ""){
            // Success here fills downData, not verifyData.
            downData.value = lively.data
          } else{
            codeData.value  =lively.code
          }
        }
        is NetResult.Error->{
          if (lively.exception.code == "USERNOTEXIST" || lively.exception.code == "NEEDBINDPHONENUMBER"  || lively.exception.code == "CODENOLOGIN"){
            codeData.value = lively.exception.code;
          }else{
            errorLivedata.value = lively.exception.msg
          }

         }
      }
    }
  }

  //登录
  fun login(trim: String, phoneNumber: String) {
    jobs+= launchUI {
      val loginResp = repository.getLoginByCode(trim, phoneNumber)
      when(loginResp){
        is NetResult.SuccessWithMsg->{
          if (loginResp.code == "COMM" || loginResp.code == ""){
            // The token is stored first, and the user-info fetch runs after it in the same
            // coroutine; userData is posted only when both calls succeed.
            Api.setLoginToken(loginResp.data?.loginToken)
            val currUser = repository.currUserInfop()
            when(currUser){
              is NetResult.SuccessWithMsg->{
                userData.value = currUser.data
              }
              is NetResult.Error->{
                errorLivedata.value = currUser.exception.msg
              }
            }
          } else{
            codeData.value  =loginResp.code
          }

        }
        is NetResult.Error->{
          // Unlike the other flows, every login error, whatever its code, goes to errorLivedata.
          errorLivedata.value = loginResp.exception.msg
        }
      }
    }
  }
}
