package com.welvivia.guoshuoapp.model.bean

import java.io.Serializable

/**
 * 名称: AddressListBean
 *
 * 地址列表model
 */
data class AddressListBean(                       //收货地址
        val id: String,                             //收货地址id
        val recevieName: String,                    //收货人
        val receviePhone: String,                   //收货人电话
        val provinceId: String,                     //所在地的地区
        val cityId: String,
        val areaId: String,
        val address: String,                        //收货人详细地址
        var isDefault: String,                      //是否默认地址
        val remark: String,                         //特殊备注
        val pcaName: String,                        //收货人所在地区
        val phoneStr: String                        //电话号码
) : Serializable
