/*
 * The after-sale statuses the UI can show, from merchant review to closure.
 */
package com.ixrivel.feature.mall.data

enum class AfterSaleUiStatus {
    MERCHANT_REVIEWING,
    MERCHANT_REJECTED,
    WAITING_RETURN,
    RETURNING,
    INSPECTING,
    REFUNDING,
    REFUNDED,
    PLATFORM_ARBITRATING,
    CLOSED,
}
