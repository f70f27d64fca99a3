/*
 * Restarts collectTagCatalog each time the activity reaches STARTED and cancels it on stop, so
 * catalog values are observed only while started.
 */
package app.user.editprofile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileCareerActivity

/**
 * STARTED の間、タグカタログの購読 ([collectTagCatalog]) を繰り返す。
 */
suspend fun launchTagCatalog(activity: UserEditProfileCareerActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectTagCatalog(activity)
    }
}
