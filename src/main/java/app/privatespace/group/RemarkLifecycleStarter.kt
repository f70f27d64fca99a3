/*
 * Closes the remark activity through closeActivity whenever the view model's finished flow emits,
 * while the activity is at least started; emitted values are ignored.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupRemarkActivity

/** Starting helpers for private-space group screen collection. */
internal object RemarkLifecycleStarter {
    internal suspend fun start(activity: PrivateSpaceGroupRemarkActivity) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.finished.collect { activity.closeActivity() }
        }
    }
}
