/*
 * Runs collectSettingsState while the activity is at least STARTED, cancels it below STARTED, and
 * restarts it on each return to STARTED.
 */
package app.im.conversationgroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.home.ConversationGroupSettingsActivity

internal suspend fun launchSettingsState(activity: ConversationGroupSettingsActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectSettingsState(activity)
    }
}
