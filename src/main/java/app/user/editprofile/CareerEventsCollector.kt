/*
 * Collects the view model's events into a CareerUiEventHandler bound to this activity.
 */
package app.user.editprofile

import com.ixrivel.feature.user.ui.editprofile.UserEditProfileCareerActivity

internal suspend fun UserEditProfileCareerActivity.collectCareerEvents() {
    viewModel.events.collect(CareerUiEventHandler(this))
}
