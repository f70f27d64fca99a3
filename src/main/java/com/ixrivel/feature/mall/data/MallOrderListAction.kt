package com.ixrivel.feature.mall.data

/** 订单列表卡片操作 */
enum class MallOrderListAction {
    PAY,
    CANCEL_ORDER,
    REMIND_SHIP,
    APPLY_REFUND,
    CONTACT_SELLER,
    CONTACT_SPIRIT,
    VIEW_LOGISTICS,
    CONFIRM_RECEIVE,
    EXTEND_RECEIVE,
    AFTER_SALE,
    REVIEW,
    VIEW_REVIEW,
    REVIEWED,
    BUY_AGAIN,
    DELETE_ORDER,
    VIEW_PROGRESS,
    VIEW_ENTER,
}
