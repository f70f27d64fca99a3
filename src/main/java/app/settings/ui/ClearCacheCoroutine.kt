/*
 * Clears the cache on the IO dispatcher while the activity's loading indicator is shown, then
 * hides it, shows a toast message and rebinds the general section.
 */
package app.settings.ui

import app.location2.ToastHelper
import com.ixrivel.feature.user.ui.settings.UserSettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearCacheCoroutine(private val activity: UserSettingsActivity) {

    suspend fun run() {
        activity.showLoading()
        withContext(Dispatchers.IO, CacheClearer(activity, null) as suspend CoroutineScope.() -> Any)
        activity.hideLoading()
        ToastHelper.showMessage(activity, activity.getString(2131955693))
        activity.bindGeneralSection()
    }
}
