/*
 * Passes a single ChangePasswordEventCollector to repeatOnLifecycle, which restarts it on every
 * move to STARTED, cancels it on stopping, and suspends this call until the lifecycle is
 * destroyed.
 */
package app.user.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.auth.UserChangeLoginPasswordActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [ChangePasswordEventCollector] while the activity is at least STARTED.
 */
class ChangePasswordStartCollector(
    val activity: UserChangeLoginPasswordActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val collector = ChangePasswordEventCollector(activity)
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, collector)
    }
}
