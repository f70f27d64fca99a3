package app.mall.order

import android.animation.ValueAnimator
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.widget.TextView

/** Sweeps a band of light across the label's text, over and over, while it is shown. */
fun technologyScanning(label: TextView) {
    val width = label.width.toFloat().takeIf { it > 0f } ?: return
    val base = label.currentTextColor
    val shader = LinearGradient(0f, 0f, width / 3f, 0f, intArrayOf(base, 0xFFFFFFFF.toInt(), base), null, Shader.TileMode.CLAMP)
    val matrix = Matrix()
    label.paint.shader = shader
    ValueAnimator.ofFloat(-width / 3f, width).apply {
        duration = 1600L
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            matrix.setTranslate(it.animatedValue as Float, 0f)
            shader.setLocalMatrix(matrix)
            label.invalidate()
        }
        label.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: android.view.View) = Unit
            override fun onViewDetachedFromWindow(v: android.view.View) = cancel()
        })
    }.start()
}
