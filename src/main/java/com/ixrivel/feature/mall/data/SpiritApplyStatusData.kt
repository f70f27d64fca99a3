package com.ixrivel.feature.mall.data

/** 申请状态。 */
data class SpiritApplyStatusData(
    val applyId: String? = null,
    val applyStatus: Int? = null,
    val applyStatusDesc: String? = null,
    /** 拒绝原因。 */
    val failReason: String? = null,
    val createTime: String? = null,
    val auditTime: String? = null,
)
