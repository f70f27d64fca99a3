/*
 * Describes one tracking step; every field defaults to an empty string.
 */
package com.ixrivel.feature.mall.data

data class DeliverTrackNode(
    val time: String = "",
    val status: String = "",
    val statusDesc: String = "",
    val detail: String = "",
    val location: String = ""
)
