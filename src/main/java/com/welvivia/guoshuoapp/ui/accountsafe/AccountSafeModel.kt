/*
 * Exposes the account binding actions to the UI. Each method launches a coroutine through
 * launchUI, adds its job to jobs, calls the matching AccountSafeRepository request and writes the
 * outcome into one of the LiveData fields. A successful bind posts the login type to bindData, a
 * successful unbind posts the type to unBindData, and bind info goes to threeData. Error messages
 * from all three calls are posted to unBindData, so its observers receive both login types and
 * error text.
 */
package com.welvivia.guoshuoapp.ui.accountsafe

import androidx.lifecycle.MutableLiveData
import com.welvivia.guoshuoapp.http.netmodel.BaseViewModel
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.model.bean.ThreeLoginBean
import com.welvivia.guoshuoapp.utils.launchUI

class AccountSafeModel(val repository : AccountSafeRepository) : BaseViewModel(){

    /**
     * None of the methods shown here sets this field.
     */
    val errorData = MutableLiveData<String>()
    val bindData = MutableLiveData<String>()
    val threeData = MutableLiveData<ThreeLoginBean>()
    val unBindData = MutableLiveData<String>()

    fun accountBind(type : String,accessToken: String,unionid: String,openId : String){
        jobs.add(launchUI {
            val livedata =  repository.directbind(type,accessToken,unionid,openId)
            // Only SuccessWithMsg and Error are matched, here and in the two methods below. Any
            // other NetResult leaves every LiveData field unchanged.
            when(livedata){
                is NetResult.SuccessWithMsg ->{
                    bindData.value = type
                }
                is NetResult.Error ->{
                    unBindData.value = livedata.exception.msg
                }
            }
        })
    }

    fun unBindAccount(type : String){
        jobs.add(launchUI {
            val livedata =  repository.reliveunbind(type)
            when(livedata){
                is NetResult.SuccessWithMsg ->{
                    unBindData.value = type
                }
                is NetResult.Error ->{
                    unBindData.value = livedata.exception.msg
                }
            }
        })
    }

    fun thirdBindInfo(){
        jobs.add(launchUI {
            val livedata =  repository.thirdBindInfo()
            when(livedata){
                is NetResult.SuccessWithMsg ->{
                    threeData.value = livedata.data
                }
                is NetResult.Error ->{
                    unBindData.value  = livedata.exception.msg
                }
            }
        })
    }

}
