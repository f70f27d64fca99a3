package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the chat video preview screen: the player, its top bar (close, forward), the centre
 * play button and the bottom overlay (play/pause, rewind, seek bar, current and total time).
 * ChatVideoPreviewBindingInflater looks the views up and builds it.
 */
public final class ActivityChatVideoPreviewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivClose;
    public final ImageView ivForward;
    public final ImageView ivPlayPause;
    public final ImageView ivPlayPauseCenter;
    public final ImageView ivRewind;
    public final LinearLayout layoutBottomOverlay;
    public final FrameLayout layoutTopBar;
    public final PlayerView playerView;
    public final SeekBar seekProgress;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;

    public ActivityChatVideoPreviewBinding(FrameLayout rootView, ImageView ivClose, ImageView ivForward,
            ImageView ivPlayPause, ImageView ivPlayPauseCenter, ImageView ivRewind, LinearLayout layoutBottomOverlay,
            FrameLayout layoutTopBar, PlayerView playerView, SeekBar seekProgress, TextView tvCurrentTime,
            TextView tvTotalTime) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivForward = ivForward;
        this.ivPlayPause = ivPlayPause;
        this.ivPlayPauseCenter = ivPlayPauseCenter;
        this.ivRewind = ivRewind;
        this.layoutBottomOverlay = layoutBottomOverlay;
        this.layoutTopBar = layoutTopBar;
        this.playerView = playerView;
        this.seekProgress = seekProgress;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
