/*
 * Holds the result of checking an invitation code; every field has a default, so the default
 * result is invalid with no inviter.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class InvitationCodeValidateDataDto(
    @SerializedName("valid")
    val valid: Boolean = false,
    @SerializedName("inviterNickname")
    val inviterNickname: String? = null,
    @SerializedName("inviterAvatar")
    val inviterAvatar: String? = null
)
