/*
 * One seek-bar listener serves four targets, chosen by kind: 0 is the landscape fullscreen
 * activity, 1 the private album video preview, 2 the chat audio preview, and any other value a
 * VideoPreviewController. During a drag, the first three only set a seeking flag and update a time
 * label, and the seek itself happens on release. The VideoPreviewController case also seeks while
 * the bar moves. The target is cast on every callback, so a kind that does not match the target's
 * type fails with ClassCastException.
 */
package app.feed.base;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import app.chat2.VideoPreviewController;
import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverLandscapeFullscreenActivity;
import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumVideoPreviewActivity;
import com.ixrivel.feature.im.publicspace.chat.ChatAudioPreviewActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object target;

    public SeekBarListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        long progress2;
        switch (this.kind) {
            case 0: {
                // Only user drags are handled; progress set from code falls through to return.
                if (fromUser) {
                    FeedDiscoverLandscapeFullscreenActivity activity = (FeedDiscoverLandscapeFullscreenActivity) this.target;
                    ExoPlayer exoPlayer = activity.getPlayer();
                    if (exoPlayer != null) {
                        long durationMs = exoPlayer.getDuration();
                        if (durationMs > 0) {
                            // Progress is scaled to milliseconds in long arithmetic so the product
                            // cannot overflow an int. For example, progress 30 of max 100 on a
                            // 200000 ms video gives 60000 ms. The max falls back to 100 when the
                            // bar is null. Only the label changes; the seek waits for release.
                            long seekMs = ((long) progress) * durationMs / ((long) (seekBar != null ? seekBar.getMax() : 100));
                            activity.getBinding().tvLandscapeTime.setText(activity.formatTime(seekMs, durationMs));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                if (fromUser) {
                    PrivateSpaceAlbumVideoPreviewActivity activity2 = (PrivateSpaceAlbumVideoPreviewActivity) this.target;
                    TextView textView = activity2.getBinding().durationText;
                    // In this case the bar's progress is already a millisecond position, shown
                    // beside the stored total in a formatted string resource.
                    String string = activity2.getString(2131953066, activity2.formatDuration(progress), activity2.formatDuration(activity2.videoDurationMs));
                    textView.setText(string);
                    return;
                }
                return;
            }
            case 2: {
                if (fromUser) {
                    ChatAudioPreviewActivity activity3 = (ChatAudioPreviewActivity) this.target;
                    // Needs a prepared player with a positive duration. Progress is in thousandths
                    // of the duration, so 250 on a 60000 ms clip shows 15000 ms.
                    if (activity3.prepared) {
                        ExoPlayer exoPlayer2 = activity3.exoPlayer;
                        if (exoPlayer2 != null) {
                            long p2 = exoPlayer2.getDuration();
                            if (p2 > 0) {
                                progress2 = (((long) progress) * p2) / 1000;
                                activity3.getBinding().tvCurrentTime.setText(activity3.formatDuration(progress2));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                if (fromUser) {
                    // Seeks on every user move; passing false here and true on release is the only
                    // difference between the two seekTo calls.
                    VideoPreviewController.seekTo((VideoPreviewController) this.target, (long) progress, false);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0: {
                FeedDiscoverLandscapeFullscreenActivity activity = (FeedDiscoverLandscapeFullscreenActivity) this.target;
                // Marks the drag and cancels chrome auto-hide so the controls stay up; both are
                // undone in onStopTrackingTouch.
                activity.setSeeking(true);
                activity.cancelAutoHideChrome();
                return;
            }
            case 1: {
                ((PrivateSpaceAlbumVideoPreviewActivity) this.target).isSeeking = true;
                return;
            }
            case 2: {
                ((ChatAudioPreviewActivity) this.target).userSeeking = true;
                return;
            }
            default: {
                ((VideoPreviewController) this.target).seeking = true;
                return;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0: {
                FeedDiscoverLandscapeFullscreenActivity activity = (FeedDiscoverLandscapeFullscreenActivity) this.target;
                ExoPlayer exoPlayer = activity.getPlayer();
                if (exoPlayer != null) {
                    long durationMs = exoPlayer.getDuration();
                    // The seek happens only with a positive duration and a non-null bar.
                    if (durationMs > 0 && seekBar != null) {
                        int progress2 = seekBar.getProgress();
                        ExoPlayer exoPlayer2 = activity.getPlayer();
                        if (exoPlayer2 != null) {
                            // Same scaling as the label: progress 50 of max 100 on a 90000 ms
                            // video seeks to 45000 ms.
                            long seekMs = (((long) progress2) * durationMs) / ((long) seekBar.getMax());
                            exoPlayer2.seekTo(seekMs);
                        }
                    }
                }
                // The isSeeking reset and the auto-hide reschedule happen whether or not a seek
                // happened.
                activity.setSeeking(false);
                activity.scheduleAutoHideChrome();
                return;
            }
            case 1: {
                PrivateSpaceAlbumVideoPreviewActivity activity2 = (PrivateSpaceAlbumVideoPreviewActivity) this.target;
                int progress3 = seekBar != null ? seekBar.getProgress() : 0;
                // Here the raw progress is the seek target. The flag is cleared before
                // updateProgressUi so the refresh runs as not seeking; the drag stopped the
                // progress loop, so a playing video restarts it.
                activity2.getBinding().videoView.seekTo(progress3);
                activity2.isSeeking = false;
                activity2.updateProgressUi();
                if (activity2.isPlaying()) {
                    activity2.startProgressUpdates();
                }
                return;
            }
            case 2: {
                ChatAudioPreviewActivity activity3 = (ChatAudioPreviewActivity) this.target;
                ExoPlayer exoPlayer3 = activity3.exoPlayer;
                // The seek and label update need a prepared player with a positive duration. The
                // flag is cleared either way, and the ticker restarts only while playback is
                // running.
                if (exoPlayer3 != null && activity3.prepared) {
                    long p3 = exoPlayer3.getDuration();
                    if (p3 > 0) {
                        int progress4 = seekBar != null ? seekBar.getProgress() : 0;
                        long seekMs2 = (((long) progress4) * p3) / 1000;
                        exoPlayer3.seekTo(seekMs2);
                        activity3.getBinding().tvCurrentTime.setText(activity3.formatDuration(seekMs2));
                    }
                }
                activity3.userSeeking = false;
                if (exoPlayer3 == null || !exoPlayer3.isPlaying()) {
                    return;
                }
                activity3.scheduleProgressTicker();
                return;
            }
            default: {
                // A null bar seeks to 0. The controller then seeks with true, clears its flag and
                // calls updateProgress.
                long progress5 = seekBar != null ? (long) seekBar.getProgress() : 0;
                VideoPreviewController controller = (VideoPreviewController) this.target;
                VideoPreviewController.seekTo(controller, progress5, true);
                controller.seeking = false;
                controller.updateProgress();
                return;
            }
        }
    }
}
