/*
 * Restarts collectRegionEvents each time the activity reaches STARTED and cancels it on stop, so
 * events are handled only while started.
 */
package app.user.editprofile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileRegionActivity

/**
 * STARTED の間、イベントの購読 ([collectRegionEvents]) を繰り返す。
 */
suspend fun launchRegionEvents(activity: UserEditProfileRegionActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectRegionEvents(activity)
    }
}
