/*
 * Forwards a running ValueAnimator's Float value to the scan overlay, as scanOffset for kind 0 or
 * as bitmapAlpha for any other kind. It then invalidates the overlay so that it redraws with the
 * new value on each frame.
 */
package mall.wallet.ui

import android.animation.ValueAnimator
import com.ixrivel.feature.mall.ui.wallet.MallWalletBankCardScanOverlayView

class OverlayAnimationUpdater(
    private val overlay: MallWalletBankCardScanOverlayView,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(
        animation: ValueAnimator
    ) {
        when (kind) {
            0 -> {
                // The cast requires a Float-producing animator; an animator that produces Ints
                // would throw a ClassCastException.
                val float = animation.animatedValue as Float
                overlay.scanOffset = float
                overlay.invalidate()
            }
            else -> {
                val float = animation.animatedValue as Float
                overlay.bitmapAlpha = float
                overlay.invalidate()
            }
        }
    }
}
