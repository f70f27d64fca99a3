/*
 * Feeds every value of the view model's UI state flow to a ChangePasswordStateCollector built with
 * kind 0, suspending while collection lasts.
 */
package app.privatespace.auth

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceChangePasswordActivity

internal class ChangePasswordStateCollector2(private val activity: PrivateSpaceChangePasswordActivity) {
    suspend fun collect() {
        activity.viewModel.uiState.collect(ChangePasswordStateCollector(activity, 0))
    }
}
