/*
 * Collects the change-password view model's event flow into a ChangePasswordStateCollector built
 * with kind 1, suspending while the flow emits.
 */
package app.privatespace.auth

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceChangePasswordActivity

internal class ChangePasswordErrorCollector(private val activity: PrivateSpaceChangePasswordActivity) {
    suspend fun collect() {
        activity.viewModel.eventFlow.collect(ChangePasswordStateCollector(activity, 1))
    }
}
