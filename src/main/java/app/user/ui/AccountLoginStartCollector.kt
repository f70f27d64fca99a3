/*
 * Hands one AccountLoginEventCollector to repeatOnLifecycle, which invokes it afresh each time the
 * activity reaches STARTED, cancels it when the activity stops, and returns only once the
 * lifecycle is destroyed.
 */
package app.user.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.auth.AccountLoginActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [AccountLoginEventCollector] while the activity is at least STARTED.
 */
class AccountLoginStartCollector(
    val activity: AccountLoginActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val collector = AccountLoginEventCollector(activity)
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, collector)
    }
}
