/*
 * A comment page with a total count; the has-more flag accepts has_more or hasMore.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class CommentListData(
    val total: Int,
    @SerializedName(value = "has_more", alternate = ["hasMore"])
    val has_more: Boolean,
    val comments: List<Comment> = emptyList()
)
