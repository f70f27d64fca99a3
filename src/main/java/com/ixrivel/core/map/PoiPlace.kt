/*
 * Holds one place's coordinates, address and region; the companion derives an id from position and
 * name.
 */
package com.ixrivel.core.map

/**
 * 统一位置实体。
 */
data class PoiPlace(
    val id: String,
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val distanceMeters: Int? = null,
    val province: String = "",
    val city: String = "",
    val district: String = ""
) {
    companion object {
        fun stableId(latitude: Double, longitude: Double, name: String): String {
            // Equal coordinates and name always yield the same id.
            return "${latitude}_${longitude}_${name.hashCode()}"
        }
    }
}
