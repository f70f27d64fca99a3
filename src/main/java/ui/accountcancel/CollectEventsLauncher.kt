/*
 * Sends view-model events to UserAccountCancelEventCollector only while the activity is at least
 * STARTED, restarting collection on each start.
 */
package ui.accountcancel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.accountcancel.UserAccountCancelVerifyActivity

suspend fun UserAccountCancelVerifyActivity.collectEvents() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.events.collect(UserAccountCancelEventCollector(this@collectEvents))
    }
}
