/*
 * Asks the version repository for an update check and, only on a successful result, stores whether
 * an update exists and rebinds the about section; a null payload counts as no update, and a
 * non-success result changes nothing.
 */
package app.settings.ui

import com.ixrivel.core.model.AppVersionCheckResult
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.user.ui.settings.UserSettingsActivity

class CheckAppVersionCoroutine(private val activity: UserSettingsActivity) {

    suspend fun check() {
        val resource = activity.appVersionRepository.checkVersion()
        if (resource is Resource.Success) {
            val appVersionCheckResult = resource.data as AppVersionCheckResult?
            var z = false
            if (appVersionCheckResult != null) {
                if (appVersionCheckResult.hasUpdate) {
                    z = true
                }
            }
            activity.hasAppUpdate = z
            activity.bindAboutSection()
        }
    }
}
