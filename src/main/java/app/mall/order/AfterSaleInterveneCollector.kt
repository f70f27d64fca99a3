/*
 * Collects the view model's intervene events for the after-sale detail activity, passing each one
 * to an AfterSaleIntervenCollector bound to that activity.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity

/**
 * [MallAfterSaleDetailActivity] 内联逻辑。
 */
class AfterSaleInterveneCollector(private val activity: MallAfterSaleDetailActivity) {
    suspend operator fun invoke() {
        activity.viewModel.interveneEvents.collect(AfterSaleIntervenCollector(activity))
    }
}
