/*
 * Shows the close-space sheet, passing friend and group counts from the view model's summary as
 * arguments. Its confirmation is wired to result handler 1, which closes the space using the
 * confirmed string as the password.
 */
package privatespace2

import androidx.core.os.bundleOf
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsActivity

internal suspend fun PrivateSpaceSettingsActivity.showCloseSpaceDialog() {
    // Loaded before the duplicate check, so it runs even when the sheet is already shown.
    val summary = viewModel.loadSummary()
    val onConfirm: (String) -> Unit = PrivateSpaceSettingsResultHandler(1, this)
    val existing = supportFragmentManager.findFragmentByTag("PrivateSpaceCloseSpaceBottomSheetDialog")
    // Show the close-space sheet only if it is not already displayed
    if ((existing as? CloseSpaceSheet) == null) {
        val dialog = CloseSpaceSheet()
        dialog.arguments = bundleOf(
            "friend_count" to summary.friendCount,
            "group_count" to summary.groupCount,
            "owned_group_count" to summary.ownedGroupCount
        )
        dialog.onConfirm = onConfirm
        dialog.show(supportFragmentManager, "PrivateSpaceCloseSpaceBottomSheetDialog")
    }
}
