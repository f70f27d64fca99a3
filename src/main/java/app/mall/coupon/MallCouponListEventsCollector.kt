/*
 * Collects the activity view model's events flow, handing each event to a new
 * CouponListEventCollector, and suspends while collecting.
 */
package app.mall.coupon

import com.ixrivel.feature.mall.ui.coupon.MallCouponListActivity

internal class MallCouponListEventsCollector(
  private val activity: MallCouponListActivity,
) {

  suspend fun collect() {
    activity
      .viewModel
      .events
      .collect(CouponListEventCollector(activity))
  }
}
