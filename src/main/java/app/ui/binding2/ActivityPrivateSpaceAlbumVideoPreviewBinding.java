package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.BannerBinding;

/** The private space's album video preview: the video, play button, title bar and the seek overlay. */
public final class ActivityPrivateSpaceAlbumVideoPreviewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivPlayPause;
    public final LinearLayout layoutBottomOverlay;
    public final BannerBinding titleBar;
    public final BannerBinding headerBinding;
    public final SeekBar seekBar;
    public final TextView durationText;
    public final VideoView videoView;

    public ActivityPrivateSpaceAlbumVideoPreviewBinding(FrameLayout rootView, ImageView ivPlayPause, LinearLayout layoutBottomOverlay,
            BannerBinding titleBar, SeekBar seekBar, TextView durationText, VideoView videoView) {
        this.rootView = rootView;
        this.ivPlayPause = ivPlayPause;
        this.layoutBottomOverlay = layoutBottomOverlay;
        this.titleBar = titleBar;
        this.headerBinding = titleBar;
        this.seekBar = seekBar;
        this.durationText = durationText;
        this.videoView = videoView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
