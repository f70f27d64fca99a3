package com.ixrivel.feature.im.privatespace.domain

import com.google.gson.annotations.SerializedName

/** 私密空间好友候选的分页结果。 */
data class PrivateSpaceFriendCandidatesPageResult(
    @SerializedName("total") val total: Int = 0,
    @SerializedName("records") val records: List<PrivateSpaceFriendCandidateDto> = emptyList(),
)
