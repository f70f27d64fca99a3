/*
 * Fetches the user profile, stores it in the auth session only on success, and rebinds the account
 * section whether or not the fetch succeeded.
 */
package app.settings.ui

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.UserInfo
import com.ixrivel.feature.user.ui.settings.UserSettingsActivity

class LoadProfileCoroutine(private val activity: UserSettingsActivity) {

    suspend fun load() {
        val resource = activity.userProfileRepository.getProfile()
        if (resource is Resource.Success) AuthSession.updateProfile(resource.data as UserInfo)
        activity.bindAccountSection()
    }
}
