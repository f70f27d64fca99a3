/*
 * Animates a status text whose trailing dots show one, two, then three at a time, changing every
 * half second until the scope is cancelled.
 */
package app.call

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.ixrivel.feature.im.publicspace.call.ImCallActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class ConnectingDotsAnimator(
    private val text: String,
    private val dots: String,
    private val activity: ImCallActivity,
) {
    suspend fun animate(scope: CoroutineScope) {
        var dotIndex = 0
        while (scope.isActive) {
            // count cycles 1, 2, 3, 1 and so on. With count 2, only the dot at offset 2 is made
            // transparent.
            val count = (dotIndex % 3) + 1
            val spannable = SpannableString(text)
            // The dots sit at offsets dots.length to dots.length + 2 of text, so text needs at
            // least dots.length + 3 characters or setSpan throws.
            val start = dots.length
            // Hide the trailing dots beyond the current count
            for (i in 0 until 3) {
                if (i >= count) {
                    spannable.setSpan(
                        ForegroundColorSpan(Color.TRANSPARENT),
                        start + i,
                        start + i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
            activity.binding.tvStatus.text = spannable
            dotIndex++
            delay(500)
        }
    }
}
