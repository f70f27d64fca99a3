/*
 * Shows the elapsed call time in the activity's status text. It refreshes once per second until
 * the given scope is cancelled.
 */
package app.call

import com.ixrivel.feature.im.publicspace.call.ImCallActivity
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class CallDurationTicker(
    private val startTime: Long,
    private val activity: ImCallActivity,
) {
    suspend fun tick(scope: CoroutineScope) {
        while (scope.isActive) {
            // Clamped at zero so that a start time later than the current clock shows 00:00
            // instead of negative values.
            val elapsed = (System.currentTimeMillis() - startTime).coerceAtLeast(0L)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsed)
            // Minutes are not wrapped at 60, so 3,725,000 ms shows as 62:05.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsed) % 60
            activity.binding.tvStatus.text = activity.getString(
                2131952386,
                String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds),
            )
            delay(1000)
        }
    }
}
