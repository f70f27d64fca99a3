/*
 * Gson request body for publishing a feed post, with each property written under the JSON key
 * named in its @SerializedName. The three Int fields must always be supplied. The other fields
 * default to null, and Gson leaves nulls out of the JSON unless serializeNulls is enabled.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

data class FeedPublishRequest(
    @SerializedName("feedType")
    val feedType: Int,
    @SerializedName("visibility")
    val visibility: Int,
    @SerializedName("isYouvision")
    val isYouvision: Int,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("imgList")
    val imgList: List<String>? = null,
    @SerializedName("videoUrl")
    val videoUrl: String? = null,
    @SerializedName("videoCover")
    val videoCover: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("locationName")
    val locationName: String? = null,
    @SerializedName("lng")
    val lng: Double? = null,
    @SerializedName("lat")
    val lat: Double? = null,
    @SerializedName("showcaseItemId")
    val showcaseItemId: Long? = null,
)
