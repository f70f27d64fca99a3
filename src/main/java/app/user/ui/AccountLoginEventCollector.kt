package app.user.ui

import com.ixrivel.feature.user.ui.auth.AccountLoginActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the account-login view-model events into an [AccountLoginEventHandler].
 * The events flow never completes, so [invoke] only ends through cancellation.
 */
class AccountLoginEventCollector(
    val activity: AccountLoginActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs until cancelled. Each call builds a new handler for the same activity.
        activity.viewModel.events.collect(AccountLoginEventHandler(activity))
    }
}
