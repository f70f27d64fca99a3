/*
 * Copies each frame's Float animated value into the scan overlay and redraws it: kind 0 drives
 * scanOffset and any other kind drives bitmapAlpha. The animator must produce Float values, or the
 * cast throws.
 */
package app.mall.order

import android.animation.ValueAnimator
import com.ixrivel.feature.mall.ui.order.MallAfterSaleLogisticsScanOverlayView

internal class ScanOverlayAnimListener(private val overlay: MallAfterSaleLogisticsScanOverlayView, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                overlay.scanOffset = animation.animatedValue as kotlin.Float
                overlay.invalidate()
            }
            else -> {
                overlay.bitmapAlpha = animation.animatedValue as kotlin.Float
                overlay.invalidate()
            }
        }
    }
}
