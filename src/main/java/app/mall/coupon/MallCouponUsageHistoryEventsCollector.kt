/*
 * Collects the activity view model's events flow, passing each event to a new
 * CouponUsageHistoryEventCollector, and suspends while collecting.
 */
package app.mall.coupon

import com.ixrivel.feature.mall.ui.coupon.MallCouponUsageHistoryActivity

internal class MallCouponUsageHistoryEventsCollector(
  private val activity: MallCouponUsageHistoryActivity,
) {

  suspend fun collect() {
    activity
      .viewModel
      .events
      .collect(CouponUsageHistoryEventCollector(activity))
  }
}
