/*
 * Runs one product detail action chosen by target: 0 builds a comment adapter, 1 toggles gallery
 * video playback, 2 calls onGalleryVideoHolderBound, and any other value refreshes the cart sku
 * badge.
 */
package app.mall.productui

import com.ixrivel.feature.mall.adapter.comment.MallProductCommentAdapter
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity

class ProductDetailActionFunction(private val target: Int, private val activity: MallProductDetailActivity) : () -> Any {
    override fun invoke(): Any = when (target) {
        // The adapter's first argument is true exactly when isSpiritProductUi() returns false.
        0 -> MallProductCommentAdapter(activity.isSpiritProductUi().not(), 2)
        else -> {
            when (target) {
                1 -> { activity.toggleGalleryVideoPlayback() }
                2 -> { activity.onGalleryVideoHolderBound() }
                else -> { activity.refreshCartSkuBadge() }
            }
            // The side-effect actions return Unit so every branch fits the () -> Any type.
            Unit
        }
    }
}
