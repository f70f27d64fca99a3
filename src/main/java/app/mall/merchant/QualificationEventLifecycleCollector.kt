/*
 * While the qualification activity is at least STARTED, it passes each view model event to a
 * QualificationEventHandler. Collection stops on stop and resumes on the next start.
 */
package app.mall.merchant

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity

internal class QualificationEventLifecycleCollector(
    private val activity: MallMerchantSoleQualificationActivity,
) {
    suspend fun collectEvents() =
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.events.collect(QualificationEventHandler(activity))
        }
}
