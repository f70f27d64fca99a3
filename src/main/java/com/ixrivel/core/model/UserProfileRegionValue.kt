/*
 * Groups a province, city and district name as one value, all three non-null.
 */
package com.ixrivel.core.model

data class UserProfileRegionValue(
    val province: String,
    val city: String,
    val district: String,
)
