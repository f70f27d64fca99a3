/*
 * Maps each camera filter choice to a color matrix, then applies it either as a tint on an
 * ImageView thumbnail or to a live View. On Android 12 (API S) and later, the View gets a
 * RenderEffect. Earlier versions use a hardware layer whose Paint carries a
 * ColorMatrixColorFilter. NONE gives the identity matrix and clears any effect or layer instead of
 * applying it.
 */
package com.ixrivel.feature.feed.model

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.RenderEffect
import android.os.Build
import android.view.View
import android.widget.ImageView

/** Feed 发布相机滤镜。 */
enum class FeedPublishCameraFilter(
    val labelRes: Int,
    val previewThumbRes: Int = 0,
) {
    NONE(R.string.feed_publish_filter_none),
    WARM(R.string.feed_publish_filter_warm),
    COOL(R.string.feed_publish_filter_cool),
    FILM(R.string.feed_publish_filter_film),
    BLACK_WHITE(R.string.feed_publish_filter_bw),
    ;

    /**
     * setScale multiplies the red, green, blue and alpha channels. For example, WARM turns a pixel
     * (100, 100, 100) into about (108, 102, 92), raising red and cutting blue, while COOL does the
     * reverse; BLACK_WHITE drops all saturation to gray.
     */
    fun colorMatrix(): ColorMatrix =
        when (this) {
            NONE -> ColorMatrix()
            WARM -> ColorMatrix().apply { setScale(1.08f, 1.02f, 0.92f, 1f) }
            COOL -> ColorMatrix().apply { setScale(0.92f, 0.98f, 1.08f, 1f) }
            FILM -> ColorMatrix().apply { setScale(1.10f, 0.98f, 0.82f, 1f) }
            BLACK_WHITE -> ColorMatrix().apply { setSaturation(0f) }
        }

    /**
     * NONE returns null so the thumbnail shows untinted rather than through an identity filter.
     */
    private fun previewColorFilter(): ColorMatrixColorFilter? =
        if (this == NONE) null else ColorMatrixColorFilter(colorMatrix())

    fun bindPreviewThumb(imageView: ImageView) {
        // A previewThumbRes of 0 means the entry has no thumbnail of its own, so the shared
        // fallback drawable is shown.
        imageView.setImageResource(
            if (previewThumbRes != 0) previewThumbRes else R.drawable.literature_feed_restaurant,
        )
        imageView.colorFilter = previewColorFilter()
    }

    fun applyTo(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Drops any layer Paint so the color comes only from the render effect; a null effect
            // for NONE removes an earlier one.
            view.setLayerType(View.LAYER_TYPE_NONE, null)
            view.setRenderEffect(createRenderEffect())
            return
        }
        if (this == NONE) {
            view.setLayerType(View.LAYER_TYPE_NONE, null)
        } else {
            val paint =
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    colorFilter = ColorMatrixColorFilter(colorMatrix())
                }
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
    }

    /**
     * Returns null below API S, where RenderEffect does not exist, and for NONE.
     */
    fun createRenderEffect(): RenderEffect? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return null
        if (this == NONE) return null
        return RenderEffect.createColorFilterEffect(ColorMatrixColorFilter(colorMatrix()))
    }
}
