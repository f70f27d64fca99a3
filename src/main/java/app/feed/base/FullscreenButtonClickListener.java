/*
 * One click listener class shared by six buttons of the landscape fullscreen page. The action code
 * chosen at construction decides which static handler on the activity receives the activity and
 * the clicked view. It keeps no state of its own and adds no logic, so behaviour changes belong in
 * those handlers.
 */
package app.feed.base;

import android.view.View;

import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverLandscapeFullscreenActivity;

// 全屏页按钮点击分发（返回 / 播放 / 倍速 / 锁 / 倍速面板关闭 / 倍速面板背景）。
public final class FullscreenButtonClickListener implements View.OnClickListener {
    static final int ACTION_BACK = 0;
    static final int ACTION_PLAYBACK_TOGGLE = 1;
    static final int ACTION_SPEED = 2;
    static final int ACTION_LOCK = 3;
    static final int ACTION_SPEED_PANEL_CLOSE = 4;
    static final int ACTION_SPEED_PANEL_BACKDROP = 5;

    /**
     * Codes 0 to 4 map one to one onto handlers; every other value, not only 5, reaches the
     * speed-panel backdrop handler.
     */
    private final int action;

    /**
     * The page whose handlers are called; the listener keeps this reference for as long as the
     * view holds the listener.
     */
    private final FeedDiscoverLandscapeFullscreenActivity activity;

    public FullscreenButtonClickListener(
            FeedDiscoverLandscapeFullscreenActivity activity,
            int action
    ) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case ACTION_BACK:
                FeedDiscoverLandscapeFullscreenActivity.onBackClick(activity, v);
                return;
            case ACTION_PLAYBACK_TOGGLE:
                FeedDiscoverLandscapeFullscreenActivity.onPlaybackToggleClick(activity, v);
                return;
            case ACTION_SPEED:
                FeedDiscoverLandscapeFullscreenActivity.onSpeedClick(activity, v);
                return;
            case ACTION_LOCK:
                FeedDiscoverLandscapeFullscreenActivity.onLockClick(activity, v);
                return;
            case ACTION_SPEED_PANEL_CLOSE:
                FeedDiscoverLandscapeFullscreenActivity.onSpeedPanelCloseClick(activity, v);
                return;
            default: // ACTION_SPEED_PANEL_BACKDROP
                FeedDiscoverLandscapeFullscreenActivity.onSpeedPanelBackdropClick(activity, v);
                return;
        }
    }
}
