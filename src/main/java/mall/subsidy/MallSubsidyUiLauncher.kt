/*
 * Runs collectUi only while the activity is STARTED, cancelling it on stop and restarting it on
 * each later start.
 */
package mall.subsidy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.subsidy.MallSubsidyActivity

internal suspend fun launchUi(activity: MallSubsidyActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectUi(activity)
    }
}
