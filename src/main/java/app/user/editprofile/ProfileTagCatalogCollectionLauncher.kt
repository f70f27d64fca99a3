/*
 * Passes the tag catalog flow to a kind-0 ViewStateObserver only while the activity is started,
 * and restarts collection each time it starts again.
 */
package app.user.editprofile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileActivity

internal suspend fun ProfileTagCatalogCollectionLauncher(activity: UserEditProfileActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.tagCatalog.collect(ViewStateObserver(kind = 0, activity))
    }
}
