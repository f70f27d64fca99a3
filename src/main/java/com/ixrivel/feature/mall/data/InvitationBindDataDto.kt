/*
 * Reports a bound flag and a nullable inviter, which default to false and null.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class InvitationBindDataDto(
    @SerializedName("bound")
    val bound: Boolean = false,
    @SerializedName("inviter")
    val inviter: InvitationUserDto? = null
)
