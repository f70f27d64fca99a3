/*
 * Raises the voice-call stream to three quarters of its maximum when it is below sixty percent,
 * leaving Bluetooth SCO and wired-headset output untouched; any exception is logged and swallowed.
 */
package app.call2

import android.media.AudioManager
import app.location2.Logger2

private suspend fun CallController.ensureVoiceCallVolume() {
    val context = appContext
    try {

        val audioManager = context.getSystemService(android.content.Context.AUDIO_SERVICE) as AudioManager
        if (audioManager.isBluetoothScoOn || audioManager.isWiredHeadsetOn) {
            return
        } 

        val stream = AudioManager.STREAM_VOICE_CALL
        val maxVolume = (audioManager.getStreamMaxVolume(stream)).coerceAtLeast(1)
        val currentVolume = audioManager.getStreamVolume(stream)
        // Both thresholds truncate toward zero: with max 7 the audible floor is 4 (7*0.6=4.2) and
        // the target is 5 (7*0.75=5.25), so a volume of 3 becomes 5 while 4 is left alone.
        val minAudible = (maxVolume * 0.6f).toInt().coerceAtLeast(1)
        if (currentVolume >= minAudible) {
            return
        } 

        val targetVolume = (maxVolume * 0.75f).toInt().coerceIn(1, maxVolume)
        // Flags 0 sets the volume without showing the system volume UI or playing a sound.
        audioManager.setStreamVolume(stream, targetVolume, 0)
        Logger2.logQuietly("ImCallAudioRoute", "voiceCallVolume boosted $currentVolume -> $targetVolume (max=$maxVolume)")
        return
    } catch (e: Throwable) {
        cn.jpush.android.ac.g_2.v("ensureVoiceCallVolume failed: ", e.message, "message")
    }
}
