/*
 * Integer codes for after-sale request types, with checks for which types need a refund amount or
 * a return method.
 */
package com.ixrivel.feature.mall.data

/**
 * 售后申请类型。
 */
object AftersaleType {
    const val REFUND_ONLY = 1
    const val RETURN_REFUND = 2
    /**
     * RESHIP and any code outside 1–4 fail both checks below.
     */
    const val EXCHANGE = 3
    /** 仅补寄（无退款金额） */
    const val RESHIP = 4

    /** 需填写退款金额：RETURN_REFUND + REFUND_ONLY */
    fun requiresRefundAmount(type: Int): Boolean =
        type == REFUND_ONLY || type == RETURN_REFUND

    /** 退货退款、换货需选择退货方式（上门取件/自送） */
    fun requiresReturnMethod(type: Int): Boolean =
        type == RETURN_REFUND || type == EXCHANGE
}
