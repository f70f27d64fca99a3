/*
 * Only two constants, so an exhaustive when needs just NOW and SCHEDULE.
 */
package com.ixrivel.feature.mall.data

/** 配送标签的展示类型 */
enum class SpiritDeliveryBadgeKind {
    NOW,

    SCHEDULE,
}
