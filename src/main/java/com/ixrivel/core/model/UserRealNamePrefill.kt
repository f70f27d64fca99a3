/*
 * Carries optional real-name details; the defaults mean unverified, with every detail absent.
 */
package com.ixrivel.core.model

data class UserRealNamePrefill(
    val realnameVerified: Boolean = false,
    val realName: String? = null,
    val idCardNoMasked: String? = null,
    val idCardFrontUrl: String? = null,
    val idCardBackUrl: String? = null,
)
