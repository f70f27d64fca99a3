/*
 * While the activity is at least STARTED, it passes each view model event to a new
 * SoleOnboardEventHandler.
 */
package app.mall.merchant

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardActivity

internal class OnboardLifecycleCollector(
    private val activity: MallMerchantSoleOnboardActivity,
) {
    suspend fun collectLifecycle() =
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.events.collect(SoleOnboardEventHandler(activity))
        }
}
