/*
 * Three battery levels, ordered from highest to lowest.
 */
package com.ixrivel.feature.mall.data

enum class SpiritSecurityGuardBatteryTier {
    HIGH,
    MID,
    LOW
}
