package com.welvivia.guoshuoapp.model.bean

/**
 * 报价成功
 */
data class OfferSucBean(
    val offerPrice: String,
    val serviceFee: String,
    val totlePrice: String,
    val infoServicep: String,
    val infoServiceFixedFee:String,
    val optType: TypeBean
)
