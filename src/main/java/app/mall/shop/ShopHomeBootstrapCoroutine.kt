/*
 * Keeps the follow state in step with favorite changes by applying each sync event whose shop id
 * matches the activity's shop.
 */
package app.mall.shop

import app.mall.favorite2.FavoriteStore
import app.mall.favorite2.MallShopFavoriteSyncEvent
import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity

suspend fun shopHomeBootstrap(hostActivity: MallShopHomeActivity) {
    FavoriteStore.syncEvents.collect { event ->
        event as MallShopFavoriteSyncEvent
        if (event.shopId == hostActivity.shopId) {
            hostActivity.applyShopFollowState(event.favorited)
        }
    }
}
