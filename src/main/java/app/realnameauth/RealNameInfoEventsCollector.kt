/*
 * Collects the info view model's events, dispatching each one to a handler bound to the info
 * activity.
 */
package app.realnameauth

import com.ixrivel.feature.user.ui.realnameauth.UserRealNameInfoActivity

suspend fun RealNameInfoEventsCollector(activity: UserRealNameInfoActivity) {
    activity.viewModel.events.collect(UserRealNameInfoEventHandler(activity))
}
