package app.util3

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import app.call2.AudioFocusListener

/**
 * focusRequest is used on API 26 and above and focusGranted below that; while either is held, a
 * second request is skipped.
 */
var focusRequest: AudioFocusRequest? = null
var focusGranted = false
var pendingFocusState: Boolean? = null

/**
 * 获取音频焦点
 */
fun requestAudioFocus(context: Context) {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (focusRequest != null) return

        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()

        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(attrs)
            .setOnAudioFocusChangeListener(AudioFocusListener())
            .build()
        val result = audioManager.requestAudioFocus(request)
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // Stored only when granted, so a denied request is tried again on the next call.
            focusRequest = request
        }
    } else {
        if (focusGranted) return

        val result = @Suppress("DEPRECATION")
        // The older API is given a null listener, so focus changes are not reported on this path.
        audioManager.requestAudioFocus(
            null,
            AudioManager.STREAM_VOICE_CALL,
            AudioManager.AUDIOFOCUS_GAIN)
        focusGranted = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }
}
