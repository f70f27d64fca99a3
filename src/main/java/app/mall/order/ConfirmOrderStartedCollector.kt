/*
 * Suspending block that calls repeatOnLifecycle with STARTED, so ConfirmOrderLoadCoroutine starts
 * each time the activity reaches STARTED and is cancelled when it drops below.
 */
package app.mall.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity
import kotlinx.coroutines.CoroutineScope

/** 在 STARTED 状态下重复执行 [MallConfirmOrderActivity] 的确认订单加载 */
internal class ConfirmOrderStartedCollector(
    private val activity: MallConfirmOrderActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, ConfirmOrderLoadCoroutine(activity))
    }
}
