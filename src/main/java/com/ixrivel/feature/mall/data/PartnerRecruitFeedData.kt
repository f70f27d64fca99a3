/*
 * Wrapper for the recruitment feed list; items stays empty when the JSON omits it.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class PartnerRecruitFeedData(
    @SerializedName("items") val items: List<PartnerRecruitFeedItem> = emptyList()
)
