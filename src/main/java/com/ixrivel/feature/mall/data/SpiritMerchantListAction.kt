/*
 * Merchant list actions; both names also appear in SpiritListPrimaryAction.
 */
package com.ixrivel.feature.mall.data

enum class SpiritMerchantListAction {
    SHIP,
    DELIVER,
}
