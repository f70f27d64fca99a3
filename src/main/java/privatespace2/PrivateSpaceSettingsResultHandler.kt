/*
 * Routes results from the settings screen's switch, the close-space sheet and the avatar action
 * sheet to the activity and view model, selected by an index fixed at construction. Index 0
 * handles the hide-entrance switch, 1 closes the space with a password, and any other index picks
 * the avatar source.
 */
package privatespace2

import app.base.CoreBottomActionSheetOption
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsActivity

class PrivateSpaceSettingsResultHandler(
    private val index: Int,
    private val activity: PrivateSpaceSettingsActivity
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val hide = value as Boolean
                // Only a value that differs from the stored flag acts; for example, with the flag
                // false, a false value does nothing.
                if (hide != activity.hideEntranceChecked) {
                    // Turning on waits for the sheet: the flag changes only when its next action
                    // (6) runs, and dismissing it (7) unchecks the switch.
                    if (hide) {
                        val onNext = PrivateSpaceSettingsActionLambda(6, activity)
                        val onDismissCallback = PrivateSpaceSettingsActionLambda(7, activity)
                        // Show the confirmation sheet only if it is not already displayed
                        if (activity.supportFragmentManager.findFragmentByTag("PrivateSpaceHideEntranceBottomSheetDialog") == null) {
                            val dialog = PrivateSpaceGuideSheet()
                            dialog.onNext = onNext
                            dialog.onDismissCallback = onDismissCallback
                            dialog.show(activity.supportFragmentManager, "PrivateSpaceHideEntranceBottomSheetDialog")
                        }
                    } else {
                        // Turning off needs no confirmation.
                        activity.viewModel.setHideEntrance(false)
                        activity.hideEntranceChecked = false
                    }
                }
            }
            1 -> {
                val password = value as String
                activity.viewModel.launchWithResult(
                    true,
                    false,
                    onError = SettingsCallback(0, activity.viewModel),
                    block = { closePrivateSpaceCoroutine(activity.viewModel, password) },
                    onSuccess = SettingsCallback(1, activity.viewModel)
                )
            }
            else -> {
                val item = value as CoreBottomActionSheetOption
                // Ids other than album and camera are ignored.
                when (item.id) {
                    "album" -> activity.pickAvatarFromAlbum()
                    "camera" -> activity.pickAvatarFromCamera()
                }
            }
        }
    }
}
