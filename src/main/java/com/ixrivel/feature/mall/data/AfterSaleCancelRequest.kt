package com.ixrivel.feature.mall.data

/**
 * 取消申请请求。
 */
data class AfterSaleCancelRequest(
    val aftersaleNo: String
)
