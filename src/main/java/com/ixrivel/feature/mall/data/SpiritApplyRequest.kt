package com.ixrivel.feature.mall.data

/** 精灵师申请提交。 */
data class SpiritApplyRequest(
    val realnameSource: Int = 1,
    val idCardFrontUrl: String = "",
    val idCardBackUrl: String = "",
    val realName: String = "",
    val idCardNo: String = "",
    val phone: String = "",
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val address: String = "",
    val agreedProtocol: Boolean = true,
    val bizToken: String = "",
)
