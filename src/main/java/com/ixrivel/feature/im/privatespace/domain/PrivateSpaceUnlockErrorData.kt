/*
 * Gson-mapped details of a failed unlock: remaining attempts and freeze seconds, both defaulting
 * to 0.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.google.gson.annotations.SerializedName

data class PrivateSpaceUnlockErrorData(
    @SerializedName("remainTimes") val remainTimes: Int = 0,
    @SerializedName("frozenSeconds") val frozenSeconds: Int = 0
)
