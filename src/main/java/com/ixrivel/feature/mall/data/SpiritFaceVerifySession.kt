/*
 * Holds the parameters of one face verification session and derives the id used to query its
 * result.
 */
package com.ixrivel.feature.mall.data

data class SpiritFaceVerifySession(
    val faceId: String? = null,
    val orderNo: String? = null,
    val appId: String? = null,
    val nonce: String? = null,
    val userId: String? = null,
    val sign: String? = null,
    val version: String? = "1.0.0",
    val certifyId: String? = null,
    val todayRemainingCount: Int? = null
) {
    // Falls back to the order number when no certify id is present.
    val resultQueryId: String
        get() = certifyId?.trim().orEmpty().ifBlank { orderNo?.trim().orEmpty() }

    /**
     * Requires faceId through sign to be non-blank but ignores certifyId, so a valid session
     * always has an orderNo for resultQueryId to fall back on.
     */
    val isValid: Boolean
        get() = !faceId.isNullOrBlank() &&
            !orderNo.isNullOrBlank() &&
            !appId.isNullOrBlank() &&
            !nonce.isNullOrBlank() &&
            !userId.isNullOrBlank() &&
            !sign.isNullOrBlank()
}
