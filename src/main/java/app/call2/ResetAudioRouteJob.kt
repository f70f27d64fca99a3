/*
 * Undoes the call audio setup through the engine's app context, clearing AudioFocusManager's
 * pending focus state before the try block, so it is cleared even when the audio service throws.
 */
package app.call2

import app.util3.AudioFocusManager
import android.content.Context
import android.media.AudioManager
import android.os.Build

/**
 * 重置音频路由：关闭扬声器、恢复普通模式并释放音频焦点。
 */
fun WebRtcEngine.restoreAudioMode() {
    val context = appContext
    AudioFocusManager.pendingFocusState = null
    try {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        am.isSpeakerphoneOn = false
        am.mode = AudioManager.MODE_NORMAL
        // On API 26 and later it drops the stored focus request; older releases abandon focus only
        // when it was granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusManager.focusRequest?.let { am.abandonAudioFocusRequest(it) }
            AudioFocusManager.focusRequest = null
        } else if (AudioFocusManager.focusGranted) {
            @Suppress("DEPRECATION")
            am.abandonAudioFocus(null)
            AudioFocusManager.focusGranted = false
        }
    } catch (_: Throwable) {
        // 失败忽略
    }
}
