/*
 * Forwards every state emission from the profile view model to an ObserverDispatcher built with
 * selector 19 and the activity.
 */
package app.privatespace.group

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupProfileActivity
import app.main.ObserverDispatcher

suspend fun collectProfileState(activity: PrivateSpaceGroupProfileActivity) {
    activity.viewModel.state.collect(ObserverDispatcher(19, activity))
}
