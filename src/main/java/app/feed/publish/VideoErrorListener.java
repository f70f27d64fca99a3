/*
 * Media player error listener shared by two owners; the kind decides what the stored object is
 * cast to and how the error is handled.
 */
package app.feed.publish;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.ixrivel.feature.feed.ui.publish.FitCenterVideoView;
import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumVideoPreviewActivity;

/**
 * Player error listener for a {@link FitCenterVideoView} (kind 0, releases the
 * player and consumes the error) or a {@link PrivateSpaceAlbumVideoPreviewActivity}.
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    static final int KIND_REVIEW_RELEASE = 0;

    public final int kind;
    /**
     * Typed as KeyEvent.Callback because both a View and an Activity implement it; the cast in
     * onError must match kind.
     */
    public final KeyEvent.Callback activity;

    public VideoErrorListener(KeyEvent.Callback activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        switch (kind) {
            case KIND_REVIEW_RELEASE: {
                FitCenterVideoView view = (FitCenterVideoView) activity;
                view.releasePreview(true);
                // Returning true tells MediaPlayer the error was handled, so its completion
                // listener is not called.
                return true;
            }
            // Any non-zero kind hands the error to the preview activity, whose return value
            // decides whether the error counts as handled.
            default:
                return PrivateSpaceAlbumVideoPreviewActivity.onVideoError(
                        (PrivateSpaceAlbumVideoPreviewActivity) activity, mp, what, extra);
        }
    }
}
