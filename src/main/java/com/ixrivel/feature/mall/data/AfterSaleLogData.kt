package com.ixrivel.feature.mall.data

/**
 * 售后操作日志数据。
 */
data class AfterSaleLogData(
    val operatorType: Int = 0,
    val operatorName: String = "",
    val action: String = "",
    val title: String = "",
    val actionDesc: String = "",
    val fromStatus: Int = 0,
    val toStatus: Int = 0,
    val createTime: String = "",
)
