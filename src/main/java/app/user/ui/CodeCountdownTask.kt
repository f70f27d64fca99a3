package app.user.ui

import com.ixrivel.feature.user.ui.auth.AccountLoginActivity
import com.ixrivel.feature_user.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Code-mode resend countdown loop. Each second refreshes the countdown label and
 * decrements the remaining seconds, then re-renders the code action views once
 * it reaches zero.
 */
class CodeCountdownTask(val activity: AccountLoginActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val remaining = activity.codeRemainingSeconds
            // A starting value of zero or less skips the label and goes straight to
            // updateCodeActionViews.
            if (remaining <= 0) {
                break
            }
            // Starting from 3, the label shows 3, 2 and 1, one second each. The loop ends after
            // the third decrement.
            activity.binding.tvCodeCountdown.text =
                activity.getString(R.string.auth_countdown_seconds, remaining)
            delay(1_000)
            // The field is read again after the delay, so a value changed during the wait is
            // decremented instead of the stale copy.
            activity.codeRemainingSeconds = activity.codeRemainingSeconds - 1
        }
        // Cancellation throws from delay, so a cancelled countdown never reaches this call.
        activity.updateCodeActionViews()
    }
}
