/*
 * Handles clicks on the spirit host screen, with type choosing how the clicked value is cast: 0
 * treats it as an OperationAd and opens its landing page, while 1, 2 and every other type open the
 * profile of the clicked online entry, rank entry or spirit item. A value of the wrong class
 * throws ClassCastException.
 */
package feed.discover.spirit

import ads.OperationAd
import app.util3.Router
import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritHostFragment

/**
 * 点击事件模块
 */
class SpiritHostClickHandler(
    private val fragment: FeedDiscoverSpiritHostFragment,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val ad = value as OperationAd
                // The click is reported before the URL check, so ads with a blank landing URL are
                // still reported.
                fragment.viewModel.repository.reportAdSlotClick(ad.slotId)
                fragment.requireContext()
                val landingUrl = ad.landingUrl.trim().toString()
                // A URL made only of whitespace trims to empty and opens nothing.
                if (landingUrl.isEmpty()) {
                    return
                }
                Router.navigate(
                    "/mall/common_web",
                    mapOf("web_url" to landingUrl, "web_js_enabled" to true)
                )
                return
            }
            1 -> {
                val item = value as FeedDiscoverSpiritOnlineUi
                fragment.openUserProfile(item.userId)
                return
            }
            2 -> {
                fragment.openUserProfile((value as SpiritRankUi).userId)
                return
            }
            else -> {
                fragment.openUserProfile((value as FeedDiscoverSpiritItemUi).userId)
                return
            }
        }
    }
}
