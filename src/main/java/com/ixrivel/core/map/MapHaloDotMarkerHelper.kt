/*
 * Draws a halo dot icon: a square ARGB bitmap haloDp wide, a translucent disc filling it, and a
 * solid core disc centred on top, wrapped as a BitmapDescriptor.
 */
package com.ixrivel.core.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory

/**
 * 带光晕的圆点 Marker：外圈为 [color] 加 0x33 透明度的半透明面，内圈为 [color] 实心点。
 */
object MapHaloDotMarkerHelper {

    fun create(
        context: Context,
        color: Int,
        coreDp: Float = 12f,
        haloDp: Float = 30f
    ): BitmapDescriptor {
        val density = context.resources.displayMetrics.density
        // At least 1 px; e.g. 30 dp at density 2 gives a 60 px bitmap, a 30 px halo radius and a
        // 12 px core radius.
        val sizePx = (haloDp * density).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val cx = sizePx / 2f
        val cy = sizePx / 2f
        val r = sizePx / 2f
        // Replaces the alpha byte with 0x33 (51/255, about 20%) and keeps RGB, e.g. 0xFFFF0000
        // becomes 0x33FF0000.
        val haloFill = (0x33 shl 24) or (color and 0x00FFFFFF)
        val canvas = Canvas(bitmap)
        canvas.drawCircle(cx, cy, r, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            this.color = haloFill
        })
        // Core radius is not clamped, so a coreDp above haloDp is cut off at the bitmap edges.
        canvas.drawCircle(cx, cy, coreDp * density / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            this.color = color
        })
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
