/*
 * Loads the shop home. It reapplies a cached follow state and starts the favorite-sync and event
 * collectors as child coroutines. It then fetches the shop info, and either binds the header and
 * loads categories or shows a message and closes the screen.
 */
package app.mall.shop

import app.location2.ToastHelper
import app.mall.favorite2.FavoriteStore
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity
import com.ixrivel.feature_mall.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.loadShopHome(activity: MallShopHomeActivity) {
    val vm = activity.viewModel

    if (activity.shopData != null) {
        val shopId = activity.shopId
        // The cache is read only for positive ids; a missing entry gives null and leaves the
        // follow state untouched.
        val followed = if (shopId > 0L) FavoriteStore.favoriteStates[shopId] as Boolean? else null
        if (followed != null) {
            activity.applyShopFollowState(followed)
        }
    }

    launch {
        shopHomeBootstrap(activity)
    }
    launch {
        collectShopHomeEvents(activity)
    }

    // The collectors start again on every call, but the fetch stops running once a success sets
    // this flag.
    if (activity.shopInitialLoadDone) return

    when (val result = vm.fetchShopInfo(activity.shopId)) {
        is Resource.Success -> {
            activity.shopInitialLoadDone = true
            activity.shopData = result.data
            activity.shopFollowSelected = result.data.isFollowed
            activity.isOwnShop = vm.isOwnShop(result.data)
            activity.bindShopHeader(result.data)
            vm.loadShopCategories(result.data.shopId.toString())
        }

        is Resource.Error -> {
            // A blank or missing error message falls back to the generic load-failure string.
            ToastHelper.showMessage(
                activity, result.msg?.trim().orEmpty().ifEmpty {
                    activity.getString(R.string.common_data_load_failed)
                }
            )
            activity.finish()
        }

        // Leaves the flag unset, so a later call fetches again.
        Resource.Loading -> Unit
    }
}
