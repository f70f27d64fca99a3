/*
 * Holds a location's number and name, both defaulting to empty.
 */
package com.ixrivel.feature.mall.data

data class DeliverTrackingLocation(
    val number: String = "",
    val name: String = "",
)
