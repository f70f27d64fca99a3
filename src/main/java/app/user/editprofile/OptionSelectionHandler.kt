/*
 * Handles a chosen bottom-sheet option for the edit-profile activity. Kind 0 sends the "album" or
 * "camera" ids to avatar picking, and any other kind reads the id as a gender number.
 */
package app.user.editprofile

import app.base.CoreBottomActionSheetOption
import com.ixrivel.core.model.UserGender
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileActivity
import text.NumberParser

internal class OptionSelectionHandler(
    private val activity: UserEditProfileActivity,
    private val kind: Int,
) : (CoreBottomActionSheetOption) -> Unit {
    override operator fun invoke(option: CoreBottomActionSheetOption) {
        when (kind) {
            // Avatar source picker
            0 -> {
                when (option.id) {
                    "album" -> activity.pickAvatarFromAlbum()
                    "camera" -> activity.pickAvatarFromCamera()
                }
            }
            // Gender picker
            else -> {
                // An id that doesn't parse as an integer ends here with no update.
                val gender = NumberParser.parseInt(option.id) ?: return
                if (gender == activity.selectedGender) return
                // A gender with no API value is dropped before any state changes, so pendingGender
                // is set only when an update is sent.
                val apiGender = UserGender.apiValue(gender) ?: return
                activity.pendingGender = gender
                activity.viewModel.updateProfileField("gender", apiGender)
            }
        }
    }
}
