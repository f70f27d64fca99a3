/*
 * Collects scan-join UI state through ScanJoinStateCollector only while the activity is at least
 * STARTED. It restarts on each start, and invoke suspends until the activity is destroyed.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupScanJoinActivity

/**
 * ScanJoinLifecycleCollector
 *
 * Wraps the repeatOnLifecycle(STARTED) call for the scan-join activity.
 */
class ScanJoinLifecycleCollector(private val activity: GroupScanJoinActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ScanJoinStateCollector(activity).invoke()
        }
    }
}
