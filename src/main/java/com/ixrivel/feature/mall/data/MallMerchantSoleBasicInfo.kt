package com.ixrivel.feature.mall.data

/**
 * 商家入驻基本信息
 */
data class MallMerchantSoleBasicInfo(
    val merchantEntityType: Int = 1,
    val shopName: String,
    val categoryCode: String = "",
    val bizCategoryId: String = "",
    /** 经营品类含特殊资质时为 true */
    val requiresSpecialQualification: Boolean = false,
    val categoryName: String,
    val provinceId: String,
    val cityId: String,
    val districtId: String,
    val regionText: String,
    val addressDetail: String,
    val businessHours: MerchantBusinessHoursPayload? = null,
    val contactName: String,
    /** 可留空 */
    val legalPersonName: String = "",
    /** 可留空 */
    val legalPersonIdCardNo: String = "",
    val phone: String,
    val smsCode: String,
    val loginAccount: String,
    val loginPassword: String,
    val intro: String = ""
)
