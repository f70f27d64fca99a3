/*
 * Counts codeRemainingSeconds down to zero, showing it in titleText once per second, then
 * refreshes the code action views.
 */
package app.user.ui

import com.ixrivel.feature.user.ui.auth.ForgetPasswordActivity
import kotlinx.coroutines.delay

// 重发验证码倒计时，每秒刷新一次剩余秒数
suspend fun ForgetPasswordActivity.resendCodeCountdown() {
    // Starting at 3 shows 3, 2, 1 and exits after about three seconds; zero or less skips straight
    // to updateCodeActionViews.
    while (codeRemainingSeconds > 0) {
        binding.titleText.text = getString(2131955214, codeRemainingSeconds)
        // If the coroutine is cancelled here, the loop ends without updateCodeActionViews and the
        // counter keeps its current value.
        delay(1_000)
        codeRemainingSeconds--
    }
    updateCodeActionViews()
}
