package mall.cart.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.cart.MallCartActivity

/**
 * 在 STARTED 状态下收集购物车事件：通过 repeatOnLifecycle 只在 STARTED 期间 collect，
 * 离开 STARTED 时自动取消订阅。
 */
suspend fun MallCartActivity.collectMallCartStarted(activity: MallCartActivity) {
    // Suspends until the activity is destroyed, and collection restarts every time the activity
    // returns to STARTED.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.events.collect(CartUiEventCollector(activity))
    }
}
