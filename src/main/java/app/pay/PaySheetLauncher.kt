package app.pay

import android.os.Bundle
import app.mall.order.PayBottomSheetFragment
import com.ixrivel.feature.mall.data.MallPaySheetConfig
import com.ixrivel.feature.mall.data.MallPaySheetResult

/**
 * Builds the pay sheet for an order: the config goes into the arguments PayBottomSheetFragment
 * reads, and [onResult] gets the method and channel confirmed on it.
 */
object PaySheetLauncher {
    fun create(config: MallPaySheetConfig, onResult: (MallPaySheetResult) -> Unit): PayBottomSheetFragment {
        val fragment = PayBottomSheetFragment()
        fragment.arguments = Bundle().apply {
            putDouble("amount", config.amount)
            putString("description", config.description)
            putLong("pay_expire_at", config.payExpireAtMillis ?: 0L)
            putString("preferred_pay_method", config.preferredPayMethod)
            config.prodChannelTypes?.let { putIntegerArrayList("prod_channel_types", ArrayList(it)) }
        }
        fragment.onMethodChange = onResult
        return fragment
    }
}
