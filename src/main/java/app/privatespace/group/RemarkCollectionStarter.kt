/*
 * Shows a toast with each value the remark view model's saved flow emits, collecting only while
 * the remark activity is at least started.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupRemarkActivity

/** Starting helpers for private-space group screen collection. */
internal object RemarkCollectionStarter {
    internal suspend fun start(activity: PrivateSpaceGroupRemarkActivity) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.saved.collect { activity.showToast(it) }
        }
    }
}
