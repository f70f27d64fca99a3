/*
 * Collects the view model's add-cart events for the order detail activity, passing each one to an
 * AddCartCollector.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity

/**
 * [MallOrderDetailActivity] 内联逻辑。
 */
class OrderDetailAddCartCollector(private val activity: MallOrderDetailActivity) {
    suspend operator fun invoke() {
        activity.viewModel.addCartEvents.collect(AddCartCollector(activity))
    }
}
