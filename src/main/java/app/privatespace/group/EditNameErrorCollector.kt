/*
 * Collects view model events into an EditNameResultCollector without lifecycle gating, for as long
 * as the calling coroutine runs.
 */
package app.privatespace.group

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupEditNameActivity

class EditNameErrorCollector(private val activity: PrivateSpaceGroupEditNameActivity) {

    suspend fun collect() {
        activity.viewModel.events.collect(EditNameResultCollector(activity, 1))
    }
}
