/*
 * Real-name verification codes. Only status 1 counts as verified.
 */
package com.ixrivel.core.model

object RealnameStatus {
    const val NONE = 0
    const val VERIFIED = 1
}

fun UserInfo.isRealNameVerified(): Boolean = realnameStatus == RealnameStatus.VERIFIED
