/*
 * Runs as a deferred no-argument function that applies an image or frame size to a view, with kind
 * choosing between two behaviours.
 */
package app.ui.support

import android.view.View
import com.ixrivel.service.im.call.ImCallTextureViewRenderer
import com.youth.banner.Banner

class BannerResizeTask(
    private val view: View,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // 0：按宽高比调整 Banner 高度
        // 其他：更新渲染器的帧尺寸并重新布局
        when (kind) {
            0 -> {
                val banner = view as Banner<*, *>
                val w = banner.width
                if (w <= 0 || imageWidth <= 0) {
                    return
                }
                // The height scales the image to the banner's current width: a 1080-wide banner
                // with a 1200×400 image gives 1080*400/1200 = 360, and any result under 1 is
                // raised to 1.
                var h = ((w * imageHeight).toFloat() / imageWidth).toInt()
                if (h < 1) {
                    h = 1
                }
                val lp = banner.layoutParams ?: return
                // Assigning layoutParams requests a new layout, so the assignment is skipped when
                // the height already matches.
                if (lp.height != h) {
                    lp.height = h
                    banner.layoutParams = lp
                }
            }
            else -> {
                // Any kind other than 0 requires the view to be this renderer, or the cast throws.
                val renderer = view as ImCallTextureViewRenderer
                renderer.frameWidth = imageWidth
                renderer.frameHeight = imageHeight
                renderer.requestLayout()
            }
        }
    }
}
