/*
 * Status snapshot with a validity flag, visitor count, battery, start time, duration, coordinates
 * and timestamp, all defaulting to false or zero.
 */
package com.ixrivel.feature.mall.data

data class GuardStatusResponse(
    val valid: Boolean = false,
    val visitorCount: Long = 0L,
    val battery: Int = 0,
    val startedAt: Long = 0L,
    val durationSec: Long = 0L,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val ts: Long = 0L
)
