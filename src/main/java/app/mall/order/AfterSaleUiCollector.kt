/*
 * Suspending block that collects the after-sale detail activity's view-model ui flow, handing each
 * value to an AfterSaleDetailCollector bound to that activity.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity
import kotlinx.coroutines.CoroutineScope

/** 收集 [MallAfterSaleDetailActivity] 的售后详情 UI 状态 */
internal class AfterSaleUiCollector(
    private val activity: MallAfterSaleDetailActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.ui.collect(AfterSaleDetailCollector(activity))
    }
}
