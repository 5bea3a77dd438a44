/*
 * Wraps the margin-account endpoints of BaseApi as suspend calls that return NetResult. Each
 * method builds a parameter map, passes it through DecodeMap.getParamMapBody, calls the matching
 * endpoint on a service made by the RetrofitClient, and hands the response to handleResponse
 * inside callRequest.
 */
package com.welvivia.guoshuoapp.ui.margin

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.AvaMarginBean
import com.welvivia.guoshuoapp.model.bean.BankListBean
import com.welvivia.guoshuoapp.model.bean.BillBean
import com.welvivia.guoshuoapp.ui.DecodeMap

/**
 * The only state kept is the injected client, so the methods are independent and can run in any
 * order.
 */
class MarginRepository(val service: RetrofitClient) : BaseRepository()  {

  //  账户信息
    suspend fun currUserInfo() : NetResult<AvaMarginBean> {
        return callRequest { handleResponse(service.create(BaseApi::class.java).avaMarginPage(DecodeMap.getParamMapBody(mutableMapOf()))) }
    }

    // 获取用户银行卡
    suspend fun bankCardList() : NetResult<BankListBean> {
        // The customer id is read from the stored user info on every call, so it follows whichever
        // user is stored at that moment.
        return callRequest { handleResponse(service.create(BaseApi::class.java).bankCardList(DecodeMap.getParamMapBody(mutableMapOf("customerId" to Api.getSpUserInfo().id )))) }
    }

    // 充值校验
    suspend fun checkRechange() : NetResult<Any> {
        return callRequest { handleResponse(service.create(BaseApi::class.java).checkRecharge(DecodeMap.getParamMapBody(mutableMapOf())))  }
    }
    // 提现校验
    suspend fun checkWithdraw() : NetResult<Any> {
        return callRequest { handleResponse(service.create(BaseApi::class.java).checkWithdrawal(DecodeMap.getParamMapBody(mutableMapOf())))  }
    }

    // 获取保证金变动记录（分页）
    suspend fun avaMarginChangesPage(checkType:Int,pageNow:Int): NetResult<List<BillBean.DataBean>> {
        // Both values are forwarded unchecked, so the caller sets which page numbering applies.
        return callRequest { handleResponse(service.create(BaseApi::class.java).avaMarginChangesPage(
            DecodeMap.getParamMapBody(mutableMapOf("checkType" to checkType,"pageNow" to pageNow))))
        }
    }

}
