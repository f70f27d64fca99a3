/*
 * Suspends while collecting the auth view model's events, passing each one to a handler bound to
 * the activity.
 */
package app.realnameauth

import com.ixrivel.feature.user.ui.realnameauth.UserRealNameAuthActivity

suspend fun RealNameAuthEventsCollector(activity: UserRealNameAuthActivity) {
    activity.viewModel.events.collect(UserRealNameAuthEventHandler(activity))
}
