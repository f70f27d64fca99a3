/*
 * Payment channel with its localized name, its icon and the pay methods offered under it.
 */
package com.ixrivel.feature.mall.data

import com.ixrivel.core.i18n.LocalizedText

data class PayChannel(
    val channelCode: String?,
    val channelIcon: String?,
    val channelName: LocalizedText?,
    val payMethods: List<PayMethod>? = emptyList()
)
