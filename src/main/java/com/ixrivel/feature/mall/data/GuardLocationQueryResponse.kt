/*
 * Holds one guard location query result, built by a lenient Gson deserializer; every field has a
 * default, so missing keys or a non-object payload yield false, zero or empty values.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson hands the whole object to this adapter, so the alternate names below are read only because
 * the deserializer repeats them.
 */
@JsonAdapter(GuardLocationQueryResponseDeserializer::class)
data class GuardLocationQueryResponse(
    val valid: Boolean = false,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val ts: Long = 0,
    val battery: Int = 0,
    val distanceKm: Double? = null,
    val destination: String = "",
    val elfName: String = "",
    val displayName: String = "",
    val elfPhone: String = "",
    @SerializedName(value = "elfAvatar", alternate = ["avatar", "displayAvatar", "userAvatar", "headImg"])
    val elfAvatar: String? = null,
    val visitorCount: Long = 0,
    val startedAt: Long = 0,
    val endedAt: Long = 0,
    val durationSec: Long = 0,
)
