/*
 * Passes the tags view model's events to TagsUiEventHandler only while the tags activity is
 * started. Collection is cancelled on stop and restarted later.
 */
package app.user.editprofile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileTagsActivity

internal suspend fun TagsEventsCollectionLauncher(activity: UserEditProfileTagsActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.events.collect(TagsUiEventHandler(activity))
    }
}
