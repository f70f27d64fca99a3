/*
 * One page of invited users; the defaults are page 1, a page size of 20, a total of zero and no
 * items.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class InvitationUserPageDto(
    @SerializedName("pageNum")
    val pageNum: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 20,
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("items")
    val items: List<InvitationUserDto> = emptyList()
)
