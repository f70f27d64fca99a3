/*
 * Draws a white rounded card with a drop shadow behind its children, filling the area inside the
 * view's padding. The padding is set once from dimensions, so the shadow's blur and vertical
 * offset land in the padded gap instead of past the view edges. Clipping is turned off so neither
 * the shadow nor any child that reaches into the padding is cut.
 */
package com.ixrivel.feature.im.playyoupu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class PlayIxrivelCardFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    private val bounds = RectF()
    private val cornerRadius = resources.getDimension(R.dimen.s21_play_ixrivel_slider_corner_radius)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        setShadowLayer(
            resources.getDimension(R.dimen.s21_play_ixrivel_slider_shadow_blur),
            0f,
            resources.getDimension(R.dimen.s21_play_ixrivel_slider_shadow_offset_y),
            resources.getColor(R.color.shadows_color, context.theme),
        )
    }

    init {
        // FrameLayout skips onDraw unless this flag is cleared, and the card would never appear.
        setWillNotDraw(false)
        clipChildren = false
        clipToPadding = false
        // Hardware acceleration only draws shadow layers on shapes from API 28, so this view is
        // rendered in software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
        val horizontalPadding = resources.getDimension(R.dimen.s21_play_ixrivel_slider_shadow_padding_x).toInt()
        val topPadding = resources.getDimension(R.dimen.s21_play_ixrivel_slider_shadow_padding_top).toInt()
        val bottomPadding = resources.getDimension(R.dimen.s21_play_ixrivel_slider_shadow_padding_bottom).toInt()
        setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
    }

    override fun onDraw(canvas: Canvas) {
        bounds.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat(),
        )
        // Skips drawing when the padding leaves no area. Example: a 40px-tall view with 24px top
        // and 20px bottom padding gives a height of -4.
        if (bounds.width() <= 0f || bounds.height() <= 0f) return
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
    }
}
