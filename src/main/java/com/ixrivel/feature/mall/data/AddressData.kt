package com.ixrivel.feature.mall.data

/**
 * 用户地址项。
 */
data class AddressData(
    val addressId: String? = null,
    val userId: String? = null,
    val receiverName: String? = null,
    val receiverPhone: String? = null,
    val provinceId: String? = null,
    val cityId: String? = null,
    val districtId: String? = null,
    val addressDetail: String? = null,
    val isDefault: Int? = 0,
    val createTime: String? = null
)
