/*
 * Handles the results of private space settings operations on PrivateSpaceSettingsViewModel, with
 * the branch chosen by kind. Kind 0 turns a close failure message into a close result. Kind 1
 * finishes a successful close by syncing local data, clearing the token and password stores and
 * invalidating members before emitting success. Kind 2 toasts a load error. Kinds 3 and above
 * publish fetched settings and mirror some of them into shared preferences.
 */
package privatespace2

import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import app.location2.AppHelper
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceLocalDataSync
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMemberDto
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettings
import kotlinx.coroutines.launch

internal class SettingsCallback(
    private val kind: Int,
    private val viewModel: PrivateSpaceSettingsViewModel
) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val message = p1 as String
                viewModel.viewModelScope.launch {
                    val trimmed = message.trim()
                    // A message mentioning the password is reported as a wrong password.
                    val result2 = if (
                        trimmed.isEmpty() ||
                            !trimmed.contains("密码", true) &&
                            !trimmed.contains("password", true)
                    ) {
                        // An empty or whitespace-only message lands here too, and the untrimmed
                        // original text is kept.
                        FailedResult(message)
                    } else {
                        WrongPasswordResult.INSTANCE
                    }
                    viewModel.closeResult.emit(result2)
                }
            }

            1 -> {
                val membersBeforeClose = p1 as List<PrivateSpaceMemberDto>
                viewModel.viewModelScope.launch {
                    // runCatching swallows any sync failure, so the stores are still cleared and
                    // success is still emitted.
                    runCatching {
                        PrivateSpaceLocalDataSync.syncAfterPrivateSpaceClosed(
                            viewModel.imService,
                            membersBeforeClose
                        )
                    }
                    viewModel.tokenStore.clear()
                    viewModel.passwordStore.clear()
                    viewModel.repository.invalidateMembersAfterSpaceClosed()
                    // Success is emitted last, so collectors see it only after the stores are
                    // cleared and the members invalidated.
                    viewModel.closeResult.emit(SuccessResult.INSTANCE)
                }
            }

            2 -> {
                val message = p1 as String
                // A blank message falls back to the load_failed resource text.
                viewModel.showToast(
                    message.trim().ifEmpty {
                        viewModel.appContext.getString(R.string.load_failed)
                    }
                )
            }

            3 -> {
                val settings = p1 as PrivateSpaceSettings
                // The settings are published before the preferences are written. Each edit block
                // below is applied as its own separate change.
                viewModel._settings.value = settings
                val hidePrivateSpaceEntrance = settings.hideEntrance
                AppHelper.prefs.edit {
                    putBoolean(
                        "private_space_hide_entrance",
                        hidePrivateSpaceEntrance
                    )
                }
                AppHelper.prefs.edit {
                    // The notification mode is stored as a Long built from the mode's numeric
                    // value.
                    putLong(
                        "im_private_space_notification_mode",
                        settings.messageNotificationMode.value.toLong()
                    )
                }
            }

            else -> {
                // Any kind other than 0 to 3 updates the settings and the hide-entrance flag but
                // leaves the stored notification mode untouched.
                val settings = p1 as PrivateSpaceSettings
                viewModel._settings.value = settings
                val hidePrivateSpaceEntrance = settings.hideEntrance
                AppHelper.prefs.edit {
                    putBoolean(
                        "private_space_hide_entrance",
                        hidePrivateSpaceEntrance
                    )
                }
            }
        }
    }
}
