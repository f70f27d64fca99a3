/*
 * Counts the send-code timer down by one each second and refreshes the button on every tick,
 * including the final zero.
 */
package app.mall.merchant

import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardActivity
import kotlinx.coroutines.delay

internal class SendCodeCountdown(
    private val activity: MallMerchantSoleOnboardActivity,
) {
    suspend fun run() {
        // Refreshes the button once a second until the countdown reaches zero.
        while (true) {
            val remaining = activity.codeRemainingSeconds
            activity.updateSendCodeButton()
            // Starting at 3 gives updates at 3, 2, 1 and 0 over about three seconds. A value at or
            // below zero updates the button once and returns.
            if (remaining <= 0) {
                return
            }
            delay(1_000L)
            activity.codeRemainingSeconds -= 1
        }
    }
}
