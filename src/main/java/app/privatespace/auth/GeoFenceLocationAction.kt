/*
 * A callable that forwards to one of the activity's four location permission callbacks, chosen by
 * the integer code. Code 2 opens the settings dialog when a request was already made and no
 * rationale can be shown, and otherwise launches the permission request.
 */
package app.privatespace.auth

import app.location2.AppHelper
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceGeoFenceActivity

// Runs one of the activity's location permission callbacks, chosen by [action].
class GeoFenceLocationAction(
    private val activity: PrivateSpaceGeoFenceActivity,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> activity.onLocationGranted()
            1 -> activity.onLocationPermissionDenied()
            2 -> if (activity.locationPermissionRequested && !activity.canShowLocationRationale()) {
                activity.showGoSettingsDialog()
            } else {
                // The flag is set before launching, so a later run with code 2 can take the
                // settings-dialog branch.
                activity.locationPermissionRequested = true
                activity.locationPermissionLauncher.launch(AppHelper.locationPermissions)
            }
            else -> activity.showNeedPermissionUi()
        }
    }
}
