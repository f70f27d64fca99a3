/*
 * Routes a one-argument callback from the nearby fragment by actionKind. Kind 0 treats the result
 * as an OperationAd, reports the click and opens its trimmed landing URL in the common web page
 * with JavaScript enabled. Any other kind treats the result as a NearSpiritUser and opens that
 * user's profile with source "moment".
 */
package app.mall.spirit

import ads.OperationAd
import app.util3.Router
import com.ixrivel.feature.mall.data.NearSpiritUser
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class NearbyFragmentHandler(private val fragment: MallSpiritNearbyFragment, private val actionKind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (actionKind) {
            0 -> {
                // This cast throws ClassCastException if the payload does not match the kind.
                val adItem = result as OperationAd
                fragment.viewModel.reportAdClick(adItem)
                fragment.requireContext()
                val landingUrl = adItem.landingUrl.trim()
                // A blank URL trims to empty, so the click is still reported but no page opens.
                if (landingUrl.isNotEmpty()) {
                    Router.navigateWithParams("/mall/common_web", mapOf("web_url" to landingUrl, "web_js_enabled" to true))
                }
            }
            1 -> {
                val player = result as NearSpiritUser
                fragment.openSpiritUserProfile(player, "moment")
            }
            else -> {
                val player = result as NearSpiritUser
                fragment.openSpiritUserProfile(player, "moment")
            }
        }
    }
}
