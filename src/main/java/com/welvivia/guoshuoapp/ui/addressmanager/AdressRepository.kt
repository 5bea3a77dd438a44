/*
 * Wraps the address-book network calls: listing a page of saved addresses, loading regions under a
 * given id, deleting, adding or updating an address, and marking one as default. Each method
 * creates a BaseApi from the shared RetrofitClient, sends one request, and passes the reply
 * through handleResponse inside callRequest, which yields the NetResult returned to the caller.
 * The methods keep no state of their own beyond service.
 */
package com.welvivia.guoshuoapp.ui.addressmanager

import com.welvivia.guoshuoapp.http.BaseApi
import com.welvivia.guoshuoapp.http.netmodel.BaseRepository
import com.welvivia.guoshuoapp.http.netmodel.NetResult
import com.welvivia.guoshuoapp.http.netmodel.RetrofitClient
import com.welvivia.guoshuoapp.model.api.Api
import com.welvivia.guoshuoapp.model.bean.AddressListBean
import com.welvivia.guoshuoapp.model.bean.ListBean
import com.welvivia.guoshuoapp.model.bean.RegionBean
import com.welvivia.guoshuoapp.ui.DecodeMap

class AdressRepository(val service: RetrofitClient) : BaseRepository() {
    suspend fun getAddressList(pageIndex: Int): NetResult<ListBean<AddressListBean>> {
        return callRequest {
            // A fresh API proxy is made on every call rather than cached in a field.
            var api = service.create<BaseApi>()
            // The device id and login token are read on each call, so a token changed after login
            // is picked up by the next page request.
            var deviceId = DecodeMap.getDeviceId()
            var loginToken = Api.getLoginToken()
            // This request sends the page, platform string, device id and login token as separate
            // arguments instead of a DecodeMap parameter body.
            var model = api.getAddressList(pageIndex, "Android", deviceId, loginToken)
            handleResponse(model)
        }
    }

    suspend fun getLoadAddressById(id: String): NetResult<List<RegionBean>?> {
        return callRequest {
            var api = service.create<BaseApi>()
            // The id is sent under the key "id" as the parent whose regions are loaded; the result
            // list may be null.
            api.loadAreaByPid(DecodeMap.getParamMapBody(mutableMapOf("id" to id)))
                .run {
                    handleResponse(this)
                }
        }
    }

    suspend fun deleteAddressById(id: String): NetResult<Any> {
        return callRequest {
            var api = service.create<BaseApi>()
            api.delecustomerAddress(DecodeMap.getParamMapBody(mutableMapOf("id" to id)))
                .run {
                    handleResponse(this)
                }
        }
    }

    suspend fun updataCustomerAddress(id: String):NetResult<Any>
    {
        return callRequest {
            var api = service.create<BaseApi>()
            // Only the id goes in the body here, unlike getAddress, which sends the whole form
            // map.
            api.updatecustomerAddress(DecodeMap.getParamMapBody(mutableMapOf("id" to id)))
                .run {
                    handleResponse(this)
                }
        }
    }

    /**
     * The caller's map is sent whole as the request body; only the presence of the "id" key, not
     * its value, picks update over add.
     */
    suspend fun getAddress(map: Map<String, Any>): NetResult<Any> {
        var respone = service.create<BaseApi>()
        return callRequest {
            // An existing address carries an id and is updated; otherwise a new one is added
            if (map.containsKey("id")) {
                handleResponse(respone.updatecustomerAddress(DecodeMap.getParamMapBody(map)))
            } else {
                handleResponse(respone.addcustomerAddress(DecodeMap.getParamMapBody(map)))
            }
        }
    }

    suspend fun setNomal(it: String): NetResult<Any> {
        var respone = service.create<BaseApi>()
        return callRequest {
            // The given id names the address that setDefault marks as the default one.
            handleResponse(respone.setDefault(DecodeMap.getParamMapBody(mutableMapOf("id" to it))))
        }
    }

}
