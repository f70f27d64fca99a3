package app.mall2

import com.ixrivel.feature.mall.ui.mine.MallMerchantProfileActivity
import mall.tools.MerchantToolId

/**
 * Forwards a tool item click to the activity.
 */
class ToolItemClickHandler(private val receiver: MallMerchantProfileActivity) : (MerchantToolId) -> Unit {

    /**
     * Keeps a strong reference to the activity for as long as this handler is held.
     */
    override fun invoke(p1: MerchantToolId) {
        receiver.onToolItemClick(p1)
    }
}
