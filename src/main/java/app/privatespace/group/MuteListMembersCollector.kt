/*
 * Feeds every memberEvents emission to a kind-1 MuteListCollector, suspending for as long as the
 * flow runs.
 */
package app.privatespace.group

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMuteListActivity

internal class MuteListMembersCollector(
    private val activity: PrivateSpaceGroupMuteListActivity
) {
    suspend fun collect() {
        activity.viewModel.memberEvents.collect(MuteListCollector(activity, 1))
    }
}
