/*
 * Pairs search history strings with hot items; Gson builds it through HotSearchDataDeserializer
 * instead of reflection.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(HotSearchDataDeserializer::class)
data class HotSearchData(
    val histories: List<String> = emptyList(),
    val hotItems: List<HotItem> = emptyList()
)
