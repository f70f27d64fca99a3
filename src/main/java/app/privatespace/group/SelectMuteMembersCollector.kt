/*
 * Feeds each selectionState emission to a kind-0 SelectMembersCallback, suspending while the flow
 * is collected.
 */
package app.privatespace.group

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceSelectMuteMembersActivity

internal class SelectMuteMembersCollector(
    private val activity: PrivateSpaceSelectMuteMembersActivity
) {
    suspend fun collect() {
        activity.viewModel.selectionState.collect(SelectMembersCallback(activity, 0))
    }
}
