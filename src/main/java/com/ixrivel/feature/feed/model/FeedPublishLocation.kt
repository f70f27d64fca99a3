/*
 * Describes a picked place with coordinates and optional region parts. It flattens them into one
 * hyphen-joined name for the API and formats a distance label in meters or kilometres.
 */
package com.ixrivel.feature.feed.model

import android.content.Context
import java.util.Locale

data class FeedPublishLocation(
    val id: String,
    val name: String,
    val address: String,
    val lat: Double,
    val lng: Double,
    val distanceMeters: Int? = null,
    val province: String = "",
    val city: String = "",
    val district: String = "",
) {
    fun toApiLocationName(): String {
        val detail =
            buildDetailSegment(
                address = address,
                poiName = name,
            )
        // Trims parts, drops blanks and duplicates, then joins them. For example, province
        // "Beijing", city "Beijing", district "Chaoyang" and POI "Park" give
        // "Beijing-Chaoyang-Park".
        return listOf(province, city, district, detail)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .joinToString("-")
    }

    companion object {
        /** 优先使用 POI 名称，为空时退回地址。 */
        private fun buildDetailSegment(
            address: String,
            poiName: String,
        ): String {
            val poi = poiName.trim()
            if (poi.isNotEmpty()) return poi
            return address.trim()
        }

        fun formatDistanceLabel(
            context: Context,
            meters: Int,
        ): String =
            if (meters < 1000) {
                context.getString(R.string.feed_location_distance_meters, meters)
            } else {
                val km = meters / 1000.0
                context.getString(
                    R.string.feed_location_distance_km,
                    String.format(Locale.US, "%.1f", km),
                )
            }
    }
}
