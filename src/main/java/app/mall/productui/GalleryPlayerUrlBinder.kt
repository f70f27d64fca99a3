/*
 * Resolves one gallery media url through the activity's ossMediaResolver and hands the result to
 * the activity's gallery player.
 */
package app.mall.productui

import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity

class GalleryPlayerUrlBinder(private val activity: MallProductDetailActivity, private val url: String) {
    suspend fun bind() {
        val result = activity.ossMediaResolver.resolveSingleUrl(url)
        return run {
            // Resolution suspends, so the activity may have finished or been destroyed meanwhile;
            // a blank result or a finishing or destroyed activity leaves the player untouched.
            if (!result.isBlank()) {
                if (activity.isFinishing.not() && activity.isDestroyed.not()) {
                    activity.bindGalleryPlayerUrl(result)
                }
            }
        }
    }
}
