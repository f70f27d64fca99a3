package app.user.editprofile

import com.ixrivel.feature.user.model.UserEditProfileUiEvent
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileOptionActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Finishes the option screen once its pending profile update has been handled; other events are
 * ignored.
 */
class OptionEventHandler(private val activity: UserEditProfileOptionActivity) : FlowCollector<UserEditProfileUiEvent> {
    override suspend fun emit(value: UserEditProfileUiEvent) {
        val success = when (value) {
            is UserEditProfileUiEvent.FieldUpdateSucceeded -> true
            is UserEditProfileUiEvent.FieldUpdateFailed -> false
            else -> return
        }
        if (activity.pendingApiField == null) return
        // Read the value before clearing, since clearPendingSave nulls it. A failed update also
        // clears the pending state and keeps the screen open, so the user can save again.
        val finishValue = activity.pendingFinishValue
        activity.clearPendingSave()
        if (success && finishValue != null) {
            activity.finishWithValue(finishValue)
        }
    }
}
