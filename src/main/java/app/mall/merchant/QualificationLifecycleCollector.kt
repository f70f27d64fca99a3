/*
 * Collects the qualification UI state while the activity is at least STARTED and hands each state
 * to a MallStateHandler built with 3 and the activity. Collection restarts after each stop.
 */
package app.mall.merchant

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.mall.favorite2.MallStateHandler
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity

internal class QualificationLifecycleCollector(
    private val activity: MallMerchantSoleQualificationActivity,
) {
    suspend fun collectLifecycle() =
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.qualificationUiState.collect(
                MallStateHandler(3, activity),
            )
        }
}
