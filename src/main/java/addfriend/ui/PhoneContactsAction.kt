/*
 * Runs one of four actions on the phone contacts screen, chosen by mode. Modes 0 and 1 start or
 * stop the pull refresh, mode 2 asks for READ_CONTACTS permission, and any other mode clears
 * sheetRequested and stops the refresh only if the activity is not finishing and still lacks the
 * permission.
 */
package addfriend.ui

import com.ixrivel.feature.im.publicspace.contact.PhoneContactsFriendsActivity

// One callback class for several screen actions; mode selects which one runs.
class PhoneContactsAction(
    private val mode: Int,
    private val activity: PhoneContactsFriendsActivity,
) : Function0<Unit> {
    override operator fun invoke() {
        when (mode) {
            0 -> {
                activity.awaitingSystemResult = false
                activity.viewModel.setPullRefreshing(true)
            }
            1 -> {
                activity.awaitingSystemResult = false
                activity.viewModel.setPullRefreshing(false)
            }
            2 -> {
                activity.sheetRequested = false
                activity.awaitingSystemResult = true
                activity.permissionRequested = true
                activity.contactsPermissionLauncher.launch(android.Manifest.permission.READ_CONTACTS)
            }
            else -> {
                activity.sheetRequested = false
                if (!activity.isFinishing && !activity.hasContactsPermission()) {
                    activity.viewModel.setPullRefreshing(false)
                }
            }
        }
    }
}
