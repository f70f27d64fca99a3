package app.mall.order

import androidx.annotation.StringRes
import com.ixrivel.R

/** Reasons a buyer can give for a spirit order refund. */
enum class SpiritRefundReason(@StringRes val labelRes: Int) {
    DONT_WANT(R.string.spirit_refund_reason_dont_want),
    NOT_AS_DESCRIBED(R.string.spirit_refund_reason_not_as_described),
    QUALITY(R.string.spirit_refund_reason_quality),
    OTHER(R.string.spirit_refund_reason_other),
    ;

    companion object {
        @JvmField
        val reasons = entries
    }
}
