/*
 * Runs collectHeaderFlow while the activity is at least STARTED, cancelling it below STARTED and
 * restarting it on return.
 */
package app.customerservice

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.customerservice.UserCustomerServiceActivity

suspend fun UserCustomerServiceActivity.launchHeaderCollector() {
    repeatOnLifecycle(Lifecycle.State.STARTED) { collectHeaderFlow() }
}
