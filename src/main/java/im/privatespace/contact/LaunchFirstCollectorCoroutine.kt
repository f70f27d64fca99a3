/*
 * Feeds the view model's UI state into an ImportGroupCallback while the activity is at least
 * STARTED. Collection is cancelled on stop and starts again on restart.
 */
package im.privatespace.contact

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceImportGroupActivity

internal suspend fun launchFirstCollectorCoroutine(activity: PrivateSpaceImportGroupActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.uiState.collect(ImportGroupCallback(activity, 0))
    }
}
