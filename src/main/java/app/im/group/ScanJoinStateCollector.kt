package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupScanJoinActivity

/**
 * ScanJoinStateCollector
 *
 * Collects the scan-join ViewModel's UI state into the activity.
 */
class ScanJoinStateCollector(private val activity: GroupScanJoinActivity) {
    /**
     * Each state value goes to the callback; this suspends until the calling coroutine is
     * cancelled.
     */
    suspend operator fun invoke() {
        activity.viewModel.uiState.collect(GroupScanJoinCallback(activity, 0))
    }
}
