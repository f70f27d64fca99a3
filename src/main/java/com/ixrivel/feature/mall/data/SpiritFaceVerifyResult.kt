/*
 * Outcome of one face verification, with a default for every field; SpiritFaceFailMode reads the
 * remaining count and text fields to pick a failure mode.
 */
package com.ixrivel.feature.mall.data

data class SpiritFaceVerifyResult(
    val passed: Boolean = false,
    val subCode: String? = null,
    val faceScore: Double? = null,
    val livenessResult: String? = null,
    val deviceRisk: String? = null,
    val facePictureUrl: String? = null,
    val materialInfo: String? = null,
    val todayAttemptCount: Int? = null,
    val todayRemainingCount: Int? = null
)
