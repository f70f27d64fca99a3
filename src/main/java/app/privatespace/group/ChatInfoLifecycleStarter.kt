/*
 * Redraws the chat info activity's settings through displaySettings whenever the view model's
 * groupSettingStateChanged flow emits, but only while the activity is at least started.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupChatInfoActivity

/** Starting helpers for private-space group screen collection. */
internal object ChatInfoLifecycleStarter {
    internal suspend fun start(activity: PrivateSpaceGroupChatInfoActivity) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.groupSettingStateChanged.collect { activity.displaySettings() }
        }
    }
}
