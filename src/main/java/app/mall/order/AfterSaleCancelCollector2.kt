/*
 * Collects the view model's cancel events for the after-sale detail activity, passing each one to
 * an AfterSaleCancelCollector bound to that activity.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity

/**
 * [MallAfterSaleDetailActivity] 内联逻辑。
 */
class AfterSaleCancelCollector2(private val activity: MallAfterSaleDetailActivity) {
    suspend operator fun invoke() {
        activity.viewModel.cancelEvents.collect(AfterSaleCancelCollector(activity))
    }
}
