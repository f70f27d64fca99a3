/*
 * Holds a delivery route's origin, current and destination locations, each nullable.
 */
package com.ixrivel.feature.mall.data

data class DeliverTrackingRouteInfo(
    val from: DeliverTrackingLocation? = null,
    val cur: DeliverTrackingLocation? = null,
    val to: DeliverTrackingLocation? = null,
)
