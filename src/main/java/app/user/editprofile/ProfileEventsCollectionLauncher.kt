/*
 * Passes view model events to ProfileUiEventHandler only while the activity is started.
 * repeatOnLifecycle cancels collection on stop and restarts it afterwards.
 */
package app.user.editprofile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileActivity

internal suspend fun ProfileEventsCollectionLauncher(activity: UserEditProfileActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.events.collect(ProfileUiEventHandler(activity))
    }
}
