/*
 * Holds the private-space message notification mode as a StateFlow that starts at OFF, loads the
 * stored value from the repository once on creation, and copies it into shared preferences. Saving
 * a new mode is delegated to NotificationModeUpdater, which reaches the repository through this
 * object.
 */
package privatespace2

import android.content.Context
import app.location2.AppHelper
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMessageNotificationMode
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MessageNotificationViewModel(val appContext: Context, val repository: PrivateSpaceRepository) : BaseViewModel() {

    /**
     * Writable backing state, exposed read-only as modeFlow; it stays OFF until the initial fetch
     * succeeds and remains OFF if that fetch fails.
     */
    val mode: MutableStateFlow<PrivateSpaceMessageNotificationMode> = MutableStateFlow(PrivateSpaceMessageNotificationMode.OFF)

    val modeFlow: StateFlow<PrivateSpaceMessageNotificationMode> = mode.asStateFlow()

    init {
        // Loads the current mode and mirrors it into the local preferences
        launch(false, false) {
            when (val resource = repository.fetchSpaceSettings()) {
                is Resource.Success -> {
                    // A success with null data or a null mode is treated as OFF.
                    val messageNotificationMode: PrivateSpaceMessageNotificationMode =
                        resource.data?.messageNotificationMode ?: PrivateSpaceMessageNotificationMode.OFF
                    mode.value = messageNotificationMode
                    // Stored as a Long of the mode's value under a fixed key; apply() writes
                    // asynchronously.
                    AppHelper.prefs.edit().putLong("im_private_space_notification_mode", messageNotificationMode.value.toLong()).apply()
                }
                is Resource.Error -> {
                    var s: String = resource.msg?.trim() ?: ""
                    if (s.length == 0) {
                        // generic fallback error text
                        s = appContext.getString(2131953282)
                    }
                    showToast(s)
                }
                Resource.Loading -> {}
            }
        }
    }

    /** Saves the chosen mode; the result holds the mode the fetched settings report. */
    suspend fun updateNotificationMode(mode: PrivateSpaceMessageNotificationMode): Result<PrivateSpaceMessageNotificationMode> =
        NotificationModeUpdater(this, mode).update()
}
