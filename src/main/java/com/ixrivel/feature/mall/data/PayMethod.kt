/*
 * One payment method listed under a PayChannel: its code and display name.
 */
package com.ixrivel.feature.mall.data

data class PayMethod(
    val payMethod: String?,
    val methodName: String?
)
