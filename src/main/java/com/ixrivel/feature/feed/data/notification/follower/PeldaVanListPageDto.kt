/*
 * Gson-mapped page of new-follower records, read from the JSON fields hasMore and list.
 */
package com.ixrivel.feature.feed.data.notification.follower

import com.google.gson.annotations.SerializedName

data class PeldaVanListPageDto(
    @SerializedName("hasMore") val hasMore: Boolean = false,
    @SerializedName("list") val list: List<FeedNewFollowerDto> = emptyList()
)
