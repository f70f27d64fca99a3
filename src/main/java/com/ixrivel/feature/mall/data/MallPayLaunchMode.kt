/*
 * Three payment launch kinds, each holding the payload its launch needs.
 */
package com.ixrivel.feature.mall.data

sealed interface MallPayLaunchMode {
    data class H5(val url: String) : MallPayLaunchMode

    data class WeChatApp(val payInfoJson: String) : MallPayLaunchMode

    data class AlipayApp(val orderInfo: String) : MallPayLaunchMode
}
