package app.privatespace.album

import D.h_2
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

/**
 * 隐私空间专辑视频全屏预览页的视图绑定。
 */
object AlbumVideoPreviewInflater : (LayoutInflater) -> ActivityPrivateSpaceAlbumVideoPreviewBinding {
    /**
     * Six required views are checked in a fixed order. The first absent one aborts with its
     * resource name.
     */
    override fun invoke(inflater: LayoutInflater): ActivityPrivateSpaceAlbumVideoPreviewBinding {
        val view = inflater.inflate(R.layout.activity_private_space_album_video_preview, null, false)
        // Each ID is recorded before its lookup, so the exception below reports exactly the view
        // that was null.
        var missingId = 2131362866
        val imageView = h_2.h(2131362866, view) as ImageView?
        if (imageView != null) {
            missingId = 2131363075
            val layoutBottomOverlay = h_2.h(2131363075, view) as LinearLayout?
            if (layoutBottomOverlay != null) {
                missingId = 2131363514
                val titleBarView = h_2.h<View>(2131363514, view)
                if (titleBarView != null) {
                    // The title bar is an included layout, bound through its own binding.
                    val titleBar = BannerBinding.bind(titleBarView)
                    missingId = 2131364111
                    val seekBar = h_2.h(2131364111, view) as SeekBar?
                    if (seekBar != null) {
                        missingId = 2131365110
                        val textView = h_2.h(2131365110, view) as TextView?
                        if (textView != null) {
                            missingId = 2131365244
                            val videoView = h_2.h(2131365244, view) as VideoView?
                            if (videoView != null) {
                                // The root must be a FrameLayout. Any other root type throws here
                                // even when all children are present.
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
