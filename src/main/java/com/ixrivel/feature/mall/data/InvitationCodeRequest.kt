/*
 * Request body with a required invite code that Gson writes under the JSON key inviteCode.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class InvitationCodeRequest(
    @SerializedName("inviteCode")
    val inviteCode: String
)
