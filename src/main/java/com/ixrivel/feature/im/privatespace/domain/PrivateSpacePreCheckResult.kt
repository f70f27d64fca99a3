/*
 * Holds a private space's pre-check reply as read by Gson, and turns its geofence settings into a
 * list of radii and a default radius. The default radius is taken from the resolved list, so it is
 * always one of the offered options.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.google.gson.annotations.SerializedName

data class PrivateSpacePreCheckResult(
    @SerializedName("status") val status: String,
    @SerializedName("frozenSeconds") val frozenSeconds: Int = 0,
    @SerializedName("banUntilTime") val banUntilTime: String? = null,
    @SerializedName("spaceId") val spaceId: Long = 0,
    @SerializedName("geoFenceOptions") val geoFenceOptions: List<Int>? = null,
    @SerializedName("defaultGeoFenceRadius") val defaultGeoFenceRadius: Int? = null,
) {
    val spaceStatus: PrivateSpaceStatus get() = PrivateSpaceStatus.fromApiValue(status)

    fun resolvedGeoFenceOptions(): List<Int> {
        // Non-positive and duplicate radii are dropped and the rest are sorted, so [500, 0, 200,
        // 500] becomes [200, 500]. An empty result falls back to the default list.
        val configured = geoFenceOptions
            ?.filter { it > 0 }
            ?.distinct()
            ?.sorted()
            ?.takeIf { it.isNotEmpty() }
        val options = configured ?: DEFAULT_GEO_FENCE_OPTIONS
        return options.takeIf { it.isNotEmpty() } ?: DEFAULT_GEO_FENCE_OPTIONS
    }

    fun resolvedDefaultGeoFenceRadius(): Int {
        val options = resolvedGeoFenceOptions()
        val backendDefault = defaultGeoFenceRadius?.takeIf { it > 0 }
        return when {
            // The backend default is kept only if it is positive and among the options. For
            // example, 300 with options [200, 500] yields 200, the first option.
            backendDefault != null && options.contains(backendDefault) -> backendDefault
            else -> options.firstOrNull() ?: DEFAULT_GEO_FENCE_RADIUS
        }
    }

    companion object {
        const val DEFAULT_GEO_FENCE_RADIUS = 200

        val DEFAULT_GEO_FENCE_OPTIONS = listOf(200, 500, 1000)
    }
}
