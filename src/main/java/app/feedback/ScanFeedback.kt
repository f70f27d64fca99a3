package app.feedback

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * The feedback of the QR scanner when it finds a code: a short vibration. The scan screen calls
 * [init] once with its context; before that, or on a device without a vibrator, nothing happens.
 */
class ScanFeedback private constructor() {
    private var vibrator: Vibrator? = null

    fun init(context: Context) {
        vibrator = context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    fun onDetected() {
        val target = vibrator?.takeIf { it.hasVibrator() } ?: return
        // A failure to vibrate (e.g. no permission) must not stop the scan.
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                target.vibrate(VibrationEffect.createOneShot(VIBRATE_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                target.vibrate(VIBRATE_MILLIS)
            }
        }
    }

    companion object {
        private const val VIBRATE_MILLIS = 60L

        @JvmStatic
        val instance: ScanFeedback by lazy { ScanFeedback() }
    }
}
