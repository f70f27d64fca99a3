/*
 * Runs loadShopHome in its own coroutineScope, so this call suspends until both collectors it
 * launches end or are cancelled.
 */
package app.mall.shop

import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal suspend fun CoroutineScope.refreshShopHome(activity: MallShopHomeActivity) {
    coroutineScope {
        loadShopHome(activity)
    }
}
