/*
 * Draws a white rounded card with a drop shadow behind the row's children. The card is inset from
 * the view edges by fixed dimensions, not by padding. Because padding is left untouched, the
 * children are laid out independently of the card inset. The software layer is needed because
 * hardware acceleration does not draw shape shadows before API 28.
 */
package com.ixrivel.feature.im.playyoupu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class PlayIxrivelStepRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    private val bounds = RectF()
    private val cornerRadius = resources.getDimension(R.dimen.s21_play_ixrivel_entry_corner_radius)
    private val insetLeft = resources.getDimension(R.dimen.s21_play_ixrivel_entry_inset_left)
    private val insetTop = resources.getDimension(R.dimen.s21_play_ixrivel_entry_inset_top)
    /**
     * The horizontal insets are symmetric. Example: a 360px-wide row with a 16px left inset gets a
     * card from 16 to 344.
     */
    private val insetRight = insetLeft
    private val insetBottom = resources.getDimension(R.dimen.s21_play_ixrivel_entry_inset_bottom)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        setShadowLayer(
            resources.getDimension(R.dimen.s21_play_ixrivel_entry_shadow_blur),
            0f,
            resources.getDimension(R.dimen.s21_play_ixrivel_entry_shadow_offset_y),
            resources.getColor(R.color.shadows_color_entry, context.theme),
        )
    }

    init {
        setWillNotDraw(false)
        clipToPadding = false
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
    }

    override fun onDraw(canvas: Canvas) {
        val left = insetLeft
        val top = insetTop
        val right = width - insetRight
        val bottom = height - insetBottom
        bounds.set(left, top, right, bottom)
        // If the row is smaller than its insets, nothing is drawn.
        if (bounds.width() <= 0f || bounds.height() <= 0f) return
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
    }
}
