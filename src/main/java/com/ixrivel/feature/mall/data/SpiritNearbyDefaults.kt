/*
 * Holds the default nearby search radius as a compile-time constant.
 */
package com.ixrivel.feature.mall.data

object SpiritNearbyDefaults {
    const val RADIUS = 10_000
}
