package user.paypassword

import com.ixrivel.feature.user.ui.paypassword.UserForgetPayPasswordActivity
import kotlinx.coroutines.delay

/**
 * Counts down the seconds until a new verification code may be requested,
 * showing the remaining time once per second.
 */
class CodeCountdownTimer(private val activity: UserForgetPayPasswordActivity) {
    suspend fun start() {
        // Zero or negative seconds skip the loop and refresh the code actions at once.
        while (activity.codeRemainingSeconds > 0) {
            activity.binding.tvGetCode.text = activity.getString(
                2131955214,
                activity.codeRemainingSeconds
            )
            delay(1000)
            // The count drops after the wait, so each shown value stays visible for a full second.
            // Starting at 3 shows 3, 2 and then 1.
            activity.codeRemainingSeconds--
        }
        activity.updateCodeActionViews()
    }
}
