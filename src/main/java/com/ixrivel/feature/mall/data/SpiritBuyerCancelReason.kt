/*
 * Gives the fixed set of reasons a buyer can pick when cancelling, each carrying a string resource
 * ID for its label.
 */
package com.ixrivel.feature.mall.data

import androidx.annotation.StringRes
import com.ixrivel.R

/** 买家取消的原因选项 */
enum class SpiritBuyerCancelReason(@StringRes val labelRes: Int) {
    /**
     * Declaration order sets each ordinal and the order of entries, so reordering changes any list
     * built from them.
     */
    DONT_WANT(R.string.spirit_cancel_reason_dont_want),
    WRONG_ITEMS(R.string.spirit_cancel_reason_wrong_items),
    WRONG_ADDRESS(R.string.spirit_cancel_reason_wrong_address),
    WRONG_TIME(R.string.spirit_cancel_reason_wrong_time),
    FORGOT_COUPON(R.string.spirit_cancel_reason_forgot_coupon),
    FORGOT_REMARK(R.string.spirit_cancel_reason_forgot_remark),
    PAY_ISSUE(R.string.spirit_cancel_reason_pay_issue),
    OTHER(R.string.spirit_cancel_reason_other),
}
