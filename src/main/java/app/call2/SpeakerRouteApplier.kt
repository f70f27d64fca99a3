package app.call2

import android.content.Context
import android.media.AudioManager
import android.os.Build
import app.location2.Logger2
import app.util3.AudioFocusManager

/**
 * Applies the speaker route; skipped when the value is unchanged and not forced.
 */
internal class SpeakerRouteApplier(
    private val callManager: CallController,
    private val enabled: Boolean,
    private val force: Boolean
) {
    suspend fun apply() {
        val context = callManager.appContext
        // A route that already matches is left alone unless forced.
        if (!force && AudioFocusManager.pendingFocusState == enabled) return
        // Any failure below is swallowed, and the caller is not told.
        runCatching {
            // A failed audio focus request does not stop the route change.
            runCatching { AudioFocusManager.requestAudioFocus(context) }
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager.isSpeakerphoneOn = enabled
            // This is recorded only after the route is set, so a failed attempt is not skipped on
            // the next call.
            AudioFocusManager.pendingFocusState = enabled
            Logger2.logQuietly(
                "ImCallAudioRoute",
                "applySpeakerRoute enabled=$enabled force=$force sdk=${Build.VERSION.SDK_INT}"
            )
        }
    }
}
