/*
 * Inflates the video preview activity layout into its binding, whose root must be a FrameLayout.
 * Six views are looked up in a fixed order: an image, the bottom overlay, the title-bar include, a
 * seek bar, a text and a VideoView. missingId is set before each lookup, so the first null result
 * ends the chain and the final throw names that ID. The title-bar include becomes its own binding
 * through BannerBinding.bind before the later lookups run.
 */
package app.privatespace.album

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import app.ui.binding.BannerBinding
import app.ui.binding2.ActivityPrivateSpaceAlbumVideoPreviewBinding

import androidx.viewbinding.ViewBindings
/**
 * 隐私空间专辑视频全屏预览页的视图绑定。
 */
object AlbumVideoPreviewInflater : (LayoutInflater) -> ActivityPrivateSpaceAlbumVideoPreviewBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPrivateSpaceAlbumVideoPreviewBinding {
        // The layout is inflated with no parent and is never attached here.
        val view = inflater.inflate(R.layout.activity_private_space_album_video_preview, null, false)
        var missingId = 2131362866
        val imageView = ViewBindings.findChildViewById(view, 2131362866) as ImageView?
        if (imageView != null) {
            missingId = 2131363075
            val layoutBottomOverlay = ViewBindings.findChildViewById(view, 2131363075) as LinearLayout?
            if (layoutBottomOverlay != null) {
                missingId = 2131363514
                val titleBarView = ViewBindings.findChildViewById<View>(view, 2131363514)
                if (titleBarView != null) {
                    // Any error from BannerBinding.bind propagates directly and does not reach the
                    // throw below.
                    val titleBar = BannerBinding.bind(titleBarView)
                    missingId = 2131364111
                    val seekBar = ViewBindings.findChildViewById(view, 2131364111) as SeekBar?
                    if (seekBar != null) {
                        missingId = 2131365110
                        val textView = ViewBindings.findChildViewById(view, 2131365110) as TextView?
                        if (textView != null) {
                            missingId = 2131365244
                            // If a view with this ID is not a VideoView, the cast throws
                            // ClassCastException.
                            val videoView = ViewBindings.findChildViewById(view, 2131365244) as VideoView?
                            if (videoView != null) {
                                return ActivityPrivateSpaceAlbumVideoPreviewBinding(
                                    view as FrameLayout,
                                    imageView,
                                    layoutBottomOverlay,
                                    titleBar,
                                    seekBar,
                                    textView,
                                    videoView,
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
