/*
 * Runs collectListFlow while the activity is at least STARTED, cancelling it below STARTED and
 * restarting it on return.
 */
package app.customerservice

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity

suspend fun UserCustomerServiceActivity.launchListCollector() {
    repeatOnLifecycle(Lifecycle.State.STARTED) { collectListFlow() }
}
