/*
 * Paints a TextView's text with a diagonal linear gradient between two color resources, and
 * rebuilds the shader each time the view's size changes.
 */
package com.ixrivel.feature.im.privatespace.ui.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ImPrivateSpaceGradientTextView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs, android.R.attr.textViewStyle) {

    private val startColor = context.getColor(R.color.app_primary_dark)

    private val endColor = context.getColor(R.color.blue)

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shader stays as it was until the view has a positive width.
        if (w <= 0) {
            return
        }
        // The gradient runs from the top-left corner (0,0) to the bottom-right corner (w,h). Null
        // positions spread the two colors evenly, and CLAMP keeps the end colors past the line.
        paint.shader = LinearGradient(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            intArrayOf(startColor, endColor),
            null,
            Shader.TileMode.CLAMP,
        )
    }
}
