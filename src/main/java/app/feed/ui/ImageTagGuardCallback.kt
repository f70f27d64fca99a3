/*
 * Guards a deferred image bind. When called with a maximum size, it binds the url into the
 * container only if the target view's token tag and retried tag still equal the values captured at
 * construction.
 */
package app.feed.ui

import android.widget.FrameLayout
import android.widget.ImageView
import com.ixrivel.feature.feed.ui.R
import app.util3.ImageBinder

/**
 * 图片标签校验回调。
 * 标签仍匹配时才绑定图片。
 */
internal class ImageTagGuardCallback(
    private val targetView: FrameLayout,
    private val expectedTag: Int,
    private val expectedFlag: Boolean,
    private val container: FrameLayout,
    private val imageView: ImageView,
    private val url: String,
    private val position: Int
) : (Int) -> Unit {
    private val placeholderRes = R.drawable.default_feed_image_bg

    override fun invoke(maxSize: Int) {
        // Tags are compared with ==, so a tag that is null or of another type never matches, and
        // nothing is bound.
        if (targetView.getTag(R.id.tag_moment_image_token) == expectedTag && 
            targetView.getTag(R.id.tag_moment_image_retried) == expectedFlag) {
            ImageBinder.bindImage(container, imageView, expectedFlag, url, position, placeholderRes, maxSize)
        }
    }
}
