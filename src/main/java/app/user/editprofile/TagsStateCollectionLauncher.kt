/*
 * Passes tagsState to a kind-2 ViewStateObserver only while the tags activity is started, so no
 * state updates reach a stopped screen.
 */
package app.user.editprofile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileTagsActivity

internal suspend fun TagsStateCollectionLauncher(activity: UserEditProfileTagsActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.tagsState.collect(ViewStateObserver(kind = 2, activity))
    }
}
