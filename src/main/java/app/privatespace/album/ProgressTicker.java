/*
 * Self-rescheduling Runnable that refreshes the video preview's progress display and, while
 * playback continues, posts itself on the activity's progress handler to run again 500 ms later,
 * about twice a second. Once isPlaying is false, the chain stops after one final refresh.
 */
package app.privatespace.album;

import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumVideoPreviewActivity;

/**
 * 播放器进度
 */
public final class ProgressTicker implements Runnable {
    public final PrivateSpaceAlbumVideoPreviewActivity activity;
    public ProgressTicker(PrivateSpaceAlbumVideoPreviewActivity activity){
        this.activity = activity;
    }
    @Override
    public final void run() {
        activity.updateProgressUi();

        if (activity.isPlaying()) {
            activity.getProgressHandler().postDelayed(this, 500L);
        }
    }
}
