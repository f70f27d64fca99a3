/*
 * Collects the activity view model's uiState into a new LockoutEventCollector created with code 0,
 * and suspends for as long as the flow is collected.
 */
package app.privatespace.auth

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceLockoutActivity

object LockoutStateCollector {

    suspend fun collect(activity: PrivateSpaceLockoutActivity) {
        activity.viewModel.uiState.collect(LockoutEventCollector(activity, 0))
    }
}
