/*
 * Forwards each lockout view model event to a LockoutEventCollector built with kind 1, suspending
 * during collection.
 */
package app.privatespace.auth

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceLockoutActivity

internal class LockoutStateCollector2(private val activity: PrivateSpaceLockoutActivity) {
    suspend fun collect() {
        activity.viewModel.eventFlow.collect(LockoutEventCollector(activity, 1))
    }
}
