/*
 * One page of footprint records with a pagination cursor; hasMore also reads the has_more key.
 */
package com.ixrivel.feature.user.data

import com.google.gson.annotations.SerializedName

data class FootprintPageData(
    val items: List<FootprintRecord> = emptyList(),
    val cursor: String? = null,
    @SerializedName("hasMore", alternate = ["has_more"])
    val hasMore: Boolean = false,
)
