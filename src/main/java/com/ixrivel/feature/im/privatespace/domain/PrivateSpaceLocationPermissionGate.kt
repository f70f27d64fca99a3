/*
 * Wraps MediaPermissionHelper for the private space's location permission and tags every call with
 * one TrackingPage scenario. ensure starts a request through the caller's launcher, and the
 * launcher's result map is then given to onPermissionResult. Both paths handle denial the same
 * way: an optional toast and dialog, then the caller's onDenied.
 */
package com.ixrivel.feature.im.privatespace.domain

import androidx.fragment.app.FragmentActivity
import androidx.activity.result.ActivityResultLauncher
import app.location2.MediaPermissionHelper
import app.location2.ToastHelper
import app.location2.TrackingPage

object PrivateSpaceLocationPermissionGate {

    val SCENARIO: TrackingPage = TrackingPage.LOCATION_PRIVATE_SPACE

    fun ensure(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<Array<String>>,
        onGranted: () -> Unit,
        onDenied: (() -> Unit)? = null,
        showDeniedFeedback: Boolean = true
    ) {
        MediaPermissionHelper.requestPermissions(
            activity,
            SCENARIO,
            launcher,
            onGranted,
            null,
            {
                // The feedback runs before onDenied, so the toast and dialog are already showing
                // when the caller reacts. Pass false to show neither.
                if (showDeniedFeedback) showDenied(activity)
                onDenied?.invoke()
            }
        )
    }

    fun onPermissionResult(
        activity: FragmentActivity,
        grantResults: Map<String, Boolean>,
        onGranted: () -> Unit,
        onDenied: (() -> Unit)? = null,
        showDeniedFeedback: Boolean = true
    ) {
        MediaPermissionHelper.handlePermissionResult(
            SCENARIO,
            grantResults,
            onGranted,
            {
                // This repeats the denial handling in ensure so that a denial from the launcher
                // result behaves the same as a denial found during the request.
                if (showDeniedFeedback) showDenied(activity)
                onDenied?.invoke()
            }
        )
    }

    /**
     * Shows a short message first, then the helper's denial dialog for the same scenario.
     */
    private fun showDenied(activity: FragmentActivity) {
        ToastHelper.showMessage(activity, activity.getString(R.string.location_private_space_permission_denied))
        // Mask 12 keeps the dialog's default confirm text and no dismiss callback.
        MediaPermissionHelper.showDeniedDialog(activity, SCENARIO, null, null, 12)
    }
}
