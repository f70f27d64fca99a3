/*
 * Restarts collectOptionEvents each time the activity reaches STARTED and cancels it on stop, so
 * events are handled only while started.
 */
package app.user.editprofile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileOptionActivity

/**
 * STARTED の間、イベントの購読 ([collectOptionEvents]) を繰り返す。
 */
suspend fun launchOptionEvents(activity: UserEditProfileOptionActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectOptionEvents(activity)
    }
}
