/*
 * Selects whether deletion applies to a single item or the whole order.
 */
package com.ixrivel.feature.mall.data

enum class OrderDeleteMode {
    BY_ITEM,

    WHOLE_ORDER,
}
