/*
 * Hands every view-model event to a ShopHomeEventHandler bound to the activity.
 */
package app.mall.shop

import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity

suspend fun collectShopHomeEvents(hostActivity: MallShopHomeActivity) {
    hostActivity.viewModel.events.collect(ShopHomeEventHandler(hostActivity))
}
