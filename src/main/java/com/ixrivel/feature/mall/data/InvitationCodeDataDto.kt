/*
 * Holds a nullable invite code and an editable flag, which default to null and false.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class InvitationCodeDataDto(
    @SerializedName("inviteCode")
    val inviteCode: String? = null,
    @SerializedName("editable")
    val editable: Boolean = false
)
