/*
 * Collects events only while the activity is at least STARTED. repeatOnLifecycle cancels
 * collection below that state, restarts it on return and suspends until destroyed.
 */
package app.mall.coupon

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.coupon.MallCouponListActivity

internal class MallCouponListStarter(
  private val activity: MallCouponListActivity,
) {

  suspend fun start() {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
      MallCouponListEventsCollector(activity = activity).collect()
    }
  }
}
