/*
 * Pairs a required QR payload string with an optional expireTime that defaults to null.
 */
package com.ixrivel.feature.im.data.dto

data class ImQrCodeResult(
    val payload: String,
    val expireTime: String? = null,
)
