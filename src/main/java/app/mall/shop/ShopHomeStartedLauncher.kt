/*
 * Re-runs refreshShopHome each time the activity reaches STARTED and cancels that run when the
 * activity drops below STARTED.
 */
package app.mall.shop

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity

suspend fun startShopHomeRefresh(activity: MallShopHomeActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        refreshShopHome(activity)
    }
}
