/*
 * Keeps the fullscreen page's controls in step with the player. The playing state drives the
 * play/pause icon and the chrome auto-hide timer, and reaching the ready state refreshes the
 * progress display.
 */
package app.feed.base;

import androidx.media3.common.Player;

import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverLandscapeFullscreenActivity;

// 全屏页播放器事件：播放/暂停切换 UI；READY 时刷新进度。
public final class FullscreenPlayerEventListener implements Player.Listener {
    private final FeedDiscoverLandscapeFullscreenActivity activity;

    public FullscreenPlayerEventListener(FeedDiscoverLandscapeFullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        activity.updatePlayPauseIcon(isPlaying);
        // 播放时 chrome 自动隐藏；暂停时未锁屏则常显。
        if (isPlaying) {
            activity.scheduleAutoHideChrome();
        } else {
            // The timer is cancelled first so that a pending hide cannot fire after a pause. A
            // locked screen leaves its chrome as it is.
            activity.cancelAutoHideChrome();
            if (!activity.getScreenLocked()) {
                activity.setChromeVisible(true);
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // STATE_READY：刷新进度 UI。
        if (state == 3) {
            activity.updateProgressUi();
        }
    }
}
