package com.welvivia.guoshuoapp.model.bean

/**
 * Equality, hashCode and copy cover every constructor property, including the mutable offer, price
 * and fee fields. Changing one of those after using the bean as a hash-based key or set member
 * means it can no longer be found there.
 */
data class PhaseCarBean(
        val id: String,//车辆id
        val images: List<ImageBean>,//图片列表

        val endTime: String,//结束时间
        val vehicleType: String,//	车辆型号
        val displacement: Double,////排量
        val driveType: String,//驱动类型
        val damageType: String,//	损伤类型
        val parkingPlace: String,////停放地点
        val vehicleNo: String,//行驶证号
        val registration: String,//登记证号
        val fuelType: String,//燃料类型
        val skylight: String,//天窗
        val frameNo: String,//车架号
        val engineNo: String,//	发动机号
        val ascription: String,//所属
        val natureUsage: String,//使用性质
        val mileage: String,//月均里程
        val personUserName: String,//询价人名字
        val personUserPhone: String,//询价人电话
        var infoServiceFixedFee: String,
        var infoServicep: String,
        var offer: Boolean ,//是否报价
        var offerPrice: String ,//	报价金额
        var serviceFee: String ,//服务费
        var totlePrice: String ,//报价合计

        var optType: TypeBean,//配置
        val qualification: String,



        val lastVehicleId: String, //上一辆车id
        val nextVehicleId: String,//下一辆车id


        val inquiryRemark: String,////	询价备注
        val futureInquiryNum: String,


        val damageTypes: List<TypeBean>,
        val damageTypeas: List<TypeBean>

)
