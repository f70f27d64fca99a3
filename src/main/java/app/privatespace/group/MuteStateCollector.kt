/*
 * Suspending block that collects the view model's muteState and hands each value to a
 * MuteListCollector created with argument 0.
 */
package app.privatespace.group

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMuteListActivity
import kotlinx.coroutines.CoroutineScope

class MuteStateCollector(
    private val activity: PrivateSpaceGroupMuteListActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.muteState.collect(
            MuteListCollector(activity, 0),
        )
    }
}
