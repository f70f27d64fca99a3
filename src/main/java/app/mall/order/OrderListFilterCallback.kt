/*
 * A one-argument order list callback. Type 0 requires a View and opens the time-range panel. Other
 * types set the shared time range from the value as a nullable Int.
 */
package app.mall.order

import android.view.View
import com.ixrivel.feature.mall.ui.order.MallOrderListActivity

internal class OrderListFilterCallback(
    val activity: MallOrderListActivity,
    val actionType: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (actionType) {
            0 -> {
                value as View
                activity.showTimeRangeFilterPanel()
            }

            else -> activity.sharedViewModel.setTimeRange(value as Int?)
        }
    }
}
