package app.user.ui

import com.ixrivel.feature.user.ui.auth.UserChangeLoginPasswordActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the change-password view-model events into a
 * [ChangeLoginPasswordEventHandler]. The events flow never completes, so
 * [invoke] only ends through cancellation.
 */
class ChangePasswordEventCollector(
    val activity: UserChangeLoginPasswordActivity,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs until cancelled. Each call builds a new handler for the same activity.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.events.collect(ChangeLoginPasswordEventHandler(activity))
    }
}
