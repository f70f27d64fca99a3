package app.privatespace.group

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceSelectMuteMembersActivity

/**
 * Only an outer cancellation ends this, such as the lifecycle block that launches it.
 */
class SelectMuteMembersStateCollector(
    private val activity: PrivateSpaceSelectMuteMembersActivity,
) {
    // Never returns: the view model's state flow does not complete.
    suspend fun collect() {
        activity.viewModel.stateFlow.collect(
            SelectMembersCallback(activity, 2),
        )
    }
}
