/*
 * Runs collectInfoState while the activity is at least STARTED, cancels it below STARTED, and
 * suspends until the activity is destroyed.
 */
package app.im.conversationgroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.home.ConversationGroupSettingsActivity

internal suspend fun launchInfoState(activity: ConversationGroupSettingsActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectInfoState(activity)
    }
}
