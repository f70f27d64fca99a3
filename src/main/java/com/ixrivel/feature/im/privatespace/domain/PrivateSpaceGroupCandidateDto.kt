/*
 * Holds one group candidate parsed by Gson. Every parameter has a default, so fields missing from
 * the JSON keep zero or null.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.google.gson.annotations.SerializedName

data class PrivateSpaceGroupCandidateDto(
    @SerializedName("groupId") val groupId: Long = 0L,
    @SerializedName("isHidden") val isHidden: Int = 0,
    @SerializedName("groupName") val groupName: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("memberCount") val memberCount: Int = 0,
)
