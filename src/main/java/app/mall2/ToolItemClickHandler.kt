package app.mall2

import com.ixrivel.feature.mall.ui.mine.MallMerchantProfileActivity
import com.ixrivel.feature.mall.adapter.mine.MallMerchantToolId

/**
 * Forwards a tool item click to the activity.
 */
class ToolItemClickHandler(private val receiver: MallMerchantProfileActivity) : (MallMerchantToolId) -> Unit {

    /**
     * Keeps a strong reference to the activity for as long as this handler is held.
     */
    override fun invoke(p1: MallMerchantToolId) {
        receiver.onToolItemClick(p1)
    }
}
