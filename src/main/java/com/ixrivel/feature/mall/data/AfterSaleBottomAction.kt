/*
 * Fixed set of nine after-sale actions; reordering entries changes each one's ordinal value.
 */
package com.ixrivel.feature.mall.data

/**
 * 售后底部动作枚举。
 */
enum class AfterSaleBottomAction {
    CONTACT_SERVICE,
    CANCEL_APPLY,
    PLATFORM_INTERVENE,
    APPEAL,
    FILL_TRACKING_NO,
    SUPPLEMENT_EVIDENCE,
    CONFIRM_EXCHANGE,
    VIEW_LOGISTICS,
    VIEW_DETAIL
}
