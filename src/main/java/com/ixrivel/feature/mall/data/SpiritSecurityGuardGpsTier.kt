/*
 * Three GPS signal strengths, ordered from strongest to weakest.
 */
package com.ixrivel.feature.mall.data

enum class SpiritSecurityGuardGpsTier {
    STRONG,
    MEDIUM,
    WEAK
}
