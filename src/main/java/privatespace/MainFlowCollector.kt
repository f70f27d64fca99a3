/*
 * Collects the main view model's flow into an ObserverDispatcher built with 23 and the activity.
 */
package privatespace

import app.main.ObserverDispatcher
import com.ixrivel.feature.im.privatespace.ui.main.PrivateSpaceMainActivity

internal suspend fun collectMainFlow(activity: PrivateSpaceMainActivity) {
    activity.mainViewModel.flow.collect(ObserverDispatcher(23, activity))
}
