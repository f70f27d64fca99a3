/*
 * Collects flows for the set-password activity, with kind choosing how each value is handled. Kind
 * 0 renders a SetPasswordUiState, and kind 1 disables and dims the keypad while a UiState is
 * loading. Any other kind reacts to a PasswordValidation. Values are cast without checks, so a
 * collector attached to a flow of another type throws ClassCastException.
 */
package app.privatespace.auth

import android.app.Activity
import app.location2.ToastHelper
import com.ixrivel.core.base.UiState
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMainNavigator
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceSetPasswordActivity
import com.ixrivel.feature.im.privatespace.ui.widget.ImPrivateSpaceNumericKeypadView
import kotlinx.coroutines.flow.FlowCollector

internal class SetPasswordStateCollector(
    private val activity: PrivateSpaceSetPasswordActivity,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> activity.renderUi(value as SetPasswordUiState)
            1 -> {
                // While loading, the keypad rejects input and drops to 0.45 alpha. Otherwise it is
                // enabled and fully opaque.
                val state = value as UiState
                (activity.binding.layoutPinInput.keypadView as ImPrivateSpaceNumericKeypadView).isEnabled = !state.isLoading
                (activity.binding.layoutPinInput.keypadView as ImPrivateSpaceNumericKeypadView).alpha = if (state.isLoading) 0.45f else 1.0f
            }
            else -> {
                // A ReadyToCreate value passes the password and its confirmation to createSpace.
                when (value as PasswordValidation) {
                    // On save, shows a message and opens the private space main screen. It then
                    // reports RESULT_OK to the caller and closes.
                    PasswordSaved.instance -> {
                        ToastHelper.showMessage(activity, activity.getString(2131953234))
                        PrivateSpaceMainNavigator.open()
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }

                    // A mismatch or an insecure password only shows a message, and the screen
                    // stays open.
                    PasswordMismatch2.instance -> {
                        ToastHelper.showMessage(activity, activity.getString(2131953230))
                    }

                    PasswordInsecure2.instance -> {
                        ToastHelper.showMessage(activity, activity.getString(2131953229))
                    }

                    is ReadyToCreate -> activity.viewModel.createSpace((value as ReadyToCreate).password, value.confirmPassword)
                }
            }
        }
    }
}
