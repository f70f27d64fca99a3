/*
 * Inflates the image preview layout and builds a PagerContainerBinding from its FrameLayout root.
 * It binds the headerBinding child as a BannerBinding and finds the viewPager child. A missing
 * child throws NullPointerException naming that view's resource.
 */
package app.privatespace.album

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.BannerBinding
import app.ui.binding2.PagerContainerBinding
import com.ixrivel.feature_im.R

/** 加载图片预览页布局并创建其视图绑定 */
internal object AlbumPreviewBindingInflater : (LayoutInflater) -> PagerContainerBinding {
    override operator fun invoke(p1: LayoutInflater): PagerContainerBinding {
        // The layout is inflated without a parent and not attached. The cast fails if the layout's
        // root is not a FrameLayout.
        val root = p1.inflate(R.layout.activity_private_space_album_image_preview, null, false) as FrameLayout
        val v: View? = ViewBindings.findChildViewById(root, R.id.headerBinding)
        if (v != null) {
            val headerBinding = BannerBinding.bind(v)
            val pager: ViewPager2? = ViewBindings.findChildViewById(root, R.id.viewPager)
            if (pager != null) {
                return PagerContainerBinding(root, headerBinding, pager)
            }
            // The header is checked first, so when both views are missing only the header's name
            // is reported.
            val missing = root.resources.getResourceName(R.id.viewPager)
            throw NullPointerException("Missing required view with ID: ".plus(missing))
        }
        val missing = root.resources.getResourceName(R.id.headerBinding)
        throw NullPointerException("Missing required view with ID: ".plus(missing))
    }
}
