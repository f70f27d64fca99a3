package z9

import android.graphics.RectF

/**
 * One bar of the recording wave in WxVoiceButton: its rectangle (centred on zero), its tallest
 * size, the random phase it moves with, its share of the row height and the time one swing takes.
 */
data class WaveBar(
    val rect: RectF,
    val maxSize: Int,
    val period: Int,
    val scale: Float,
    val duration: Int
)
