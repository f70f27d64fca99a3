/*
 * Holds the outcome of an identity check; numeric fields default to zero and text fields to null.
 */
package com.ixrivel.core.model

data class UserRealNameVerifyResult(
    val userId: Long = 0,
    val realName: String? = null,
    val phone: String? = null,
    val idCardType: Int = 0,
    val idCardNo: String? = null,
    val ocrConfidence: Int = 0,
    val age: Int = 0,
)
