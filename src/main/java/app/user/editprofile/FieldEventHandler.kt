package app.user.editprofile

import app.location2.ToastHelper
import com.ixrivel.feature.user.model.UserEditProfileUiEvent
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileFieldActivity
import kotlinx.coroutines.flow.FlowCollector

/** The field screen's view-model events: a saved field closes it with the value, a failure keeps it open. */
class FieldEventHandler(private val activity: UserEditProfileFieldActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) { with(activity) {
        when (value) {
            is UserEditProfileUiEvent.FieldUpdateSucceeded -> {
                // A success event with nothing pending does not close the screen.
                val field = pendingApiField
                val pending = pendingFinishValue
                clearPendingSave()
                if (field != null && pending != null) finishWithValue(pending)
            }
            is UserEditProfileUiEvent.FieldUpdateFailed -> {
                if (value.message.isNotBlank()) ToastHelper.show(this, value.message)
                clearPendingSave()
            }
            else -> Unit
        }
    } }
}
