/*
 * One page of group candidates parsed by Gson. It falls back to zero and an empty list when the
 * fields are absent.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.google.gson.annotations.SerializedName

data class PrivateSpaceGroupCandidatesPageResult(
    @SerializedName("total") val total: Int = 0,
    @SerializedName("records") val records: List<PrivateSpaceGroupCandidateDto> = emptyList(),
)
