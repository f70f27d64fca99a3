/*
 * Input for starting face verification: phone, both ID card image URLs and optional metadata.
 */
package com.ixrivel.feature.mall.data

data class SpiritFaceVerifyInitRequest(
    val phone: String,
    val idCardFrontUrl: String,
    val idCardBackUrl: String,
    val metaInfo: String? = null
)
