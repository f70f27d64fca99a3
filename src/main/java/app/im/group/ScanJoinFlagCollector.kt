package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupScanJoinActivity

/**
 * ScanJoinFlagCollector
 *
 * Collects the scan-join ViewModel's event flow into the activity.
 */
class ScanJoinFlagCollector(private val activity: GroupScanJoinActivity) {
    suspend operator fun invoke() {
        // Same callback type as the state collector, but constructed with 1 for events.
        activity.viewModel.events.collect(GroupScanJoinCallback(activity, 1))
    }
}
