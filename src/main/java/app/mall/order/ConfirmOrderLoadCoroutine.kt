/*
 * Suspending block that runs one ConfirmOrderLaunchCoroutine for the confirm-order activity in the
 * given scope, passing null for both extra arguments.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity
import kotlinx.coroutines.CoroutineScope

/** 执行 [MallConfirmOrderActivity] 的确认订单加载协程 */
internal class ConfirmOrderLoadCoroutine(
    private val activity: MallConfirmOrderActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ConfirmOrderLaunchCoroutine(activity, null).invoke(scope, null)
    }
}
