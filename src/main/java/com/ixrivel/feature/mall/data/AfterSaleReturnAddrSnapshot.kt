/*
 * Captures a return recipient's name, phone and address detail, each defaulting to an empty
 * string.
 */
package com.ixrivel.feature.mall.data

data class AfterSaleReturnAddrSnapshot(
    val receiverName: String = "",
    val receiverPhone: String = "",
    val addressDetail: String = ""
)
