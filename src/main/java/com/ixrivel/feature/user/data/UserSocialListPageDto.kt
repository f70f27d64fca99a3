/*
 * Gson payload for one social-list page, read from the hasMore and list keys.
 */
package com.ixrivel.feature.user.data

import com.google.gson.annotations.SerializedName

internal data class UserSocialListPageDto(
    @SerializedName("hasMore") val hasMore: Boolean = false,
    @SerializedName("list") val list: List<UserSocialListUserDto> = emptyList()
)
