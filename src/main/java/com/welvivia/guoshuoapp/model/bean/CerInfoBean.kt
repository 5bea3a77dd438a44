/*
 * Immutable holder for one vehicle's certificate details, grouping the old, temporary and new
 * certificate lists with contact, address, plate and transfer end time.
 */
package com.welvivia.guoshuoapp.model.bean

data class CerInfoBean(
        val address: AddressListBean,
        val apply: Boolean,
        val newCerts: List<NewCertsBean>,
        val oldCerts: List<CertsBean>,
        val personUserName: String,
        val personUserPhone: String,
        val tmpCerts: List<CertsBean>,
        val transferEndTime: String,
        val vehiclePlate: String,
        val vehicleNo: String,
        val vehicleId: String
)
