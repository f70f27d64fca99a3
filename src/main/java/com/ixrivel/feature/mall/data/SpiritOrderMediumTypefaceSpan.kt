/*
 * Provides one shared span that sets a medium-weight sans-serif typeface for both drawing and
 * measuring, so measured widths match the painted text.
 */
package com.ixrivel.feature.mall.data

import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * 以默认无衬线字体的 Medium 字重绘制并测量文字。
 */
internal object SpiritOrderMediumTypefaceSpan : MetricAffectingSpan() {
    private val medium =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 this asks for weight 500 of the default typeface, not italic; older
            // versions use the named sans-serif-medium family instead.
            Typeface.create(Typeface.DEFAULT, 500, false)
        } else {
            Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }

    override fun updateDrawState(tp: TextPaint) {
        tp.typeface = medium
    }

    /**
     * The typeface must also be set here so layout measures the text at the same weight it is
     * drawn.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = medium
    }
}
