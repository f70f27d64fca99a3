/*
 * One user entry of a social list, read from JSON by Gson.
 */
package com.ixrivel.feature.user.data

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a key missing from the JSON leaves the numbers at 0 and the
 * strings null.
 */
data class UserSocialListUserDto(
    @SerializedName("userId") val userId: Long = 0L,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("signature") val signature: String? = null,
    @SerializedName("followStatus") val followStatus: Int = 0,
)
