package app.call2

import android.content.Context
import android.media.AudioManager
import android.os.Build
import app.location2.Logger2
import app.util3.AudioFocusManager
import kotlinx.coroutines.delay

/**
 * Applies the speaker route; skipped when the value is unchanged and not forced.
 */
fun WebRtcEngine.applyAudioRoute(enabled: Boolean, force: Boolean) {
    val context = appContext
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

/** Re-applies the route when the audio manager no longer matches the wanted speaker state. */
suspend fun WebRtcEngine.verifyAudioRoute(enabled: Boolean) {
    delay(400L)
    val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    if (audioManager.isSpeakerphoneOn != enabled) applyAudioRoute(enabled, true)
}
