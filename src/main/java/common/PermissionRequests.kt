package common

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.location2.MediaPermissionHelper
import app.location2.TrackingPage

/** Asks for the scenario's permissions (purpose dialog, then the system request); a refusal or cancel runs [onDenied]. */
fun requestPermissionsWithDenied(
    activity: FragmentActivity,
    scenario: TrackingPage,
    launcher: ActivityResultLauncher<Array<String>>,
    onDenied: () -> Unit,
) {
    MediaPermissionHelper.requestPermissions(activity, scenario, launcher, {}, onDenied, onDenied)
}
