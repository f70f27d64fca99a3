/*
 * Location report payload; only token and coordinates are required, while the other fields default
 * to null.
 */
package com.ixrivel.feature.mall.data

data class GuardLocationReportRequest(
    val token: String,
    val lat: Double,
    val lng: Double,
    val timestamp: Long? = null,
    val battery: Int? = null,
    val address: String? = null,
    val distanceKm: Double? = null,
)
