/*
 * Collects usage history events only while the activity is at least STARTED. repeatOnLifecycle
 * cancels collection below that state, restarts it with a new collector and suspends until
 * destroyed.
 */
package app.mall.coupon

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.coupon.MallCouponUsageHistoryActivity

internal class MallCouponUsageHistoryStarter(
  private val activity: MallCouponUsageHistoryActivity,
) {

  suspend fun start() {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
      MallCouponUsageHistoryEventsCollector(activity = activity).collect()
    }
  }
}
