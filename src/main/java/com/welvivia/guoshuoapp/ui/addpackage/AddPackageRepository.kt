/*
 * Wraps the bag endpoints of BaseApi as suspend calls that each return a NetResult. Every method
 * puts its parameters in a map and passes it through DecodeMap.getParamMapBody to form the request
 * body. It then calls the matching BaseApi method on a proxy from service.create and lets
 * handleResponse inside callRequest turn the reply into the result. The three payment methods send
 * the same bagId and deviceType "1" and differ only in payType and endpoint.
 */
package com.welvivia.guoshuoapp.ui.addpackage

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.bean.BagCashierBean
import com.welvivia.guoshuoapp.model.bean.PackageListBean
import com.welvivia.guoshuoapp.model.bean.PackageSeleBean
import com.welvivia.guoshuoapp.model.bean.PayResultBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class AddPackageRepository(val service: RetrofitClient) : BaseRepository() {

    /**
     * 获取订单收银台信息
     */
    suspend fun getBagCashierInfo(bagId: String): NetResult<BagCashierBean> = callRequest {
        handleResponse(service.create(BaseApi::class.java)
                .bagCashier(DecodeMap.getParamMapBody(mutableMapOf("bagId" to bagId))))
    }


    /**  获取购买记录
     */
    suspend fun getbagRecordsList(pageIndx: Int): NetResult<List<PackageListBean>> = callRequest {
        // Page size is fixed at ten, so callers move through records only by changing pageIndx;
        // the map holds a String value next to an Int value.
        handleResponse(service.create(BaseApi::class.java)
                .bagRecords(DecodeMap.getParamMapBody(mutableMapOf("pageSize" to "10", "pageNo" to pageIndx))))
    }

    /**  支付流量包
     */
    suspend fun toPayBag(bagId: String): NetResult<PayResultBean> = callRequest {
        // payType "1" goes with the toWxPayBag endpoint here, "2" with toAliPayBag and "3" with
        // toBalancPayBag below, so each value must stay paired with its endpoint.
        handleResponse(service.create(BaseApi::class.java)
                .toWxPayBag(DecodeMap.getParamMapBody(mutableMapOf("deviceType" to "1", "payType" to "1", "bagId" to bagId))))
    }

    /**  支付宝流量包
     */
    suspend fun toAliPayBag(bagId: String): NetResult<String> = callRequest {
        handleResponse(service.create(BaseApi::class.java)
                .toAliPayBag(DecodeMap.getParamMapBody(mutableMapOf("deviceType" to "1", "payType" to "2", "bagId" to bagId))))
    }

    /**  余额包
     */
    suspend fun toBanlacePayBag(bagId: String): NetResult<Any> = callRequest {
        handleResponse(service.create(BaseApi::class.java)
                .toBalancPayBag(DecodeMap.getParamMapBody(mutableMapOf("deviceType" to "1", "payType" to "3", "bagId" to bagId))))
    }


    /**  选择流量包
     */
    suspend fun toselectBag(): NetResult<PackageSeleBean> = callRequest {
        // An empty map still goes through getParamMapBody, keeping the same request path as the
        // calls that carry parameters.
        handleResponse(service.create(BaseApi::class.java)
                .selectBag(DecodeMap.getParamMapBody(mutableMapOf())))
    }


}
