/*
 * Dispatches settings-screen row actions by a numeric id fixed at construction, so one class can
 * serve as several no-argument callbacks. Ids 0 and 1 open the text editor for name or remark, 2
 * to 4 open other settings screens and 5 opens the agreement. Ids 6 and 7 finish the hide-entrance
 * confirmation created by PrivateSpaceSettingsResultHandler.
 */
package privatespace2

import android.content.Intent
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettings
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceChangePasswordActivity
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceAutoLockActivity
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceMessageNotificationActivity
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsActivity
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsTextEditActivity

class PrivateSpaceSettingsActionLambda(
    private val actionId: Int,
    private val activity: PrivateSpaceSettingsActivity
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                // The cast throws if settings holds no PrivateSpaceSettings yet; the editor is
                // seeded with the current name.
                val settings = activity.viewModel.settings.value as PrivateSpaceSettings
                val intent = PrivateSpaceSettingsTextEditActivity.createTextEditIntent(
                    activity,
                    "space_name",
                    settings.spaceName
                )
                activity.textEditLauncher.launch(intent)
            }
            1 -> {
                val settings = activity.viewModel.settings.value as PrivateSpaceSettings
                val intent = PrivateSpaceSettingsTextEditActivity.createTextEditIntent(
                    activity,
                    "space_remark",
                    settings.spaceRemark
                )
                activity.textEditLauncher.launch(intent)
            }
            // Started without a result, unlike 3 and 4, which go through launchers registered on
            // the activity.
            2 -> activity.startActivity(Intent(activity, PrivateSpaceChangePasswordActivity::class.java))
            3 -> activity.autoLockLauncher.launch(Intent(activity, PrivateSpaceAutoLockActivity::class.java))
            4 -> activity.messageNotificationLauncher.launch(Intent(activity, PrivateSpaceMessageNotificationActivity::class.java))
            5 -> activity.openAgreement()
            6 -> {
                activity.viewModel.setHideEntrance(true)
                // The local flag is updated together with the view model so later switch values
                // are compared against the confirmed state.
                activity.hideEntranceChecked = true
            }
            else -> {
                // Any other id, including the 7 used as the sheet's dismiss callback, turns the
                // switch back off.
                activity.binding.hideEntranceSwitch.isChecked = false
                activity.hideEntranceChecked = false
            }
        }
    }
}
