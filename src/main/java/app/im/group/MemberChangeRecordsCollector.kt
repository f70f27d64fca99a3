/*
 * While the activity is at least STARTED, runs collectMemberRecords with the activity and restarts
 * it each time the activity starts again.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupMemberChangeRecordsActivity

internal suspend fun GroupMemberChangeRecordsActivity.collectMemberChangeRecords() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectMemberRecords(this@collectMemberChangeRecords)
    }
}
