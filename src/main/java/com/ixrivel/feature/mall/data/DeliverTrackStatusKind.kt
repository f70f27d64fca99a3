/*
 * Enumerates the delivery stages from placed order to signed, plus UNKNOWN.
 */
package com.ixrivel.feature.mall.data

/** 物流阶段。 */
enum class DeliverTrackStatusKind {
    ORDERED,
    WAREHOUSE,
    PICKUP,
    TRANSIT,
    DELIVERING,
    SIGNED,
    UNKNOWN,
}
