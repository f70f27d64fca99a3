/*
 * Choices for the one primary button in SpiritListCardActions, which may be null.
 */
package com.ixrivel.feature.mall.data

enum class SpiritListPrimaryAction {
    ACCEPT,
    SHIP,
    DELIVER,
    VIEW_REVIEW,
    APPROVE_REFUND,
}
