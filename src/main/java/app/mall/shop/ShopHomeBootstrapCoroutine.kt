package app.mall.shop

import app.mall.favorite2.FavoriteStore
import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity

suspend fun shopHomeBootstrap(hostActivity: MallShopHomeActivity) {
    // Never completes by itself and runs until its scope is cancelled.
    FavoriteStore.syncFlow.collect { (shopId, followed) ->
        if (shopId == hostActivity.shopId) {
            // Updates for other shops are ignored.
            hostActivity.applyShopFollowState(followed)
        }
    }
}
