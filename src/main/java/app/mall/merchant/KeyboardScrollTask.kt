/*
 * Scrolls the focused input into view after each of a series of delays, and stops as soon as the
 * activity finishes or focus leaves that view.
 */
package app.mall.merchant

import android.view.View
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardActivity
import kotlinx.coroutines.delay

internal class KeyboardScrollTask(
    private val activity: MallMerchantSoleOnboardActivity,
    private val view: View,
) {
    suspend fun execute() {
        for (delayMillis in MallMerchantSoleOnboardActivity.KEYBOARD_SCROLL_DELAYS_MS) {
            // The waits run one after another, so their lengths add up.
            delay(delayMillis)
            if (activity.isFinishing || activity.currentFocus != view) {
                return
            }
            activity.scrollInputIntoView(view)
        }
    }
}
