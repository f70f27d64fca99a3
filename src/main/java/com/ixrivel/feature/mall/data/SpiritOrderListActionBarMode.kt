/*
 * Modes for the order action bar; detail code treats HIDDEN as no bar and ACCEPT_REJECT as accept
 * actions.
 */
package com.ixrivel.feature.mall.data

enum class SpiritOrderListActionBarMode {
    HIDDEN,
    ACCEPT_REJECT,
    CONTACT_ONLY,
    CONTACT_AND_SHIP,
    CONTACT_GUARD_DELIVER,
    CONTACT_AND_VIEW_REVIEW,
    CONTACT_AND_APPROVE_REFUND,
    STANDARD_ACTIONS,
}
