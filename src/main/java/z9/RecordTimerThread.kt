package z9

import com.ixrivel.feature.im.voice.wx.WxRecordButton

/**
 * Started by WxRecordButton when a recording begins: ends that recording once it reaches the
 * longest allowed length, unless the user has released (or a new recording started) before.
 */
internal class RecordTimerThread(private val button: WxRecordButton) : Thread() {
    override fun run() {
        val startedAt = button.recordStartTime
        while (button.recording && button.recordStartTime == startedAt) {
            if (System.currentTimeMillis() - startedAt >= MAX_RECORD_DURATION_MS) {
                // finishRecording reposts itself to the main thread.
                button.finishRecording()
                return
            }
            try {
                sleep(TICK_MS)
            } catch (e: InterruptedException) {
                return
            }
        }
    }

    private companion object {
        const val MAX_RECORD_DURATION_MS = 60_000L
        const val TICK_MS = 100L
    }
}
