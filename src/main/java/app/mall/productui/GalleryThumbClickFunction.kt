/*
 * Handles a gallery thumbnail click whose argument is the clicked index: target 0 opens the
 * fullscreen preview over all gallery slides at that index, and any other target calls
 * onGalleryThumbClick.
 */
package app.mall.productui

import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity

class GalleryThumbClickFunction(private val target: Int, private val activity: MallProductDetailActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?): Unit {
        return when (target) {
            // The argument must be a Number, so a Double 2.7 becomes index 2; null throws
            // NullPointerException and any other type throws ClassCastException.
            0 -> activity.showFullscreenGalleryPreview(activity.previewSlidesFromGallery(), (value as Number).toInt())
            else -> activity.onGalleryThumbClick((value as Number).toInt())
        }
    }
}
