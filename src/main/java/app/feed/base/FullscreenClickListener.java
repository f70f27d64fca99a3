/*
 * Click listener with two modes, set by which constructor is used. One passes the click and its
 * enabled flag to the fullscreen page's follow handler; the other runs a delete callback only when
 * enabled is true. The flag is fixed at construction, so a changed state needs a new listener.
 */
package app.feed.base;

import android.view.View;

import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverLandscapeFullscreenActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// 带 enabled 标记的点击：全屏页把 enabled 交给 onFollowClick；删除回调仅在 enabled 时执行。
public final class FullscreenClickListener implements View.OnClickListener {
    private final boolean enabled;
    // 两种绑定目标：0 为全屏页（onFollowClick）、1 为 lambda（onDeleteClick）。
    private final int kind;

    /**
     * Either the activity or the callback, matching kind; onClick casts it on that basis.
     */
    private final Object target;

    public FullscreenClickListener(FeedDiscoverLandscapeFullscreenActivity activity, boolean enabled) {
        this.kind = 0;
        this.target = activity;
        this.enabled = enabled;
    }

    public FullscreenClickListener(boolean enabled, Function0<Unit> onDeleteClick) {
        this.kind = 1;
        this.enabled = enabled;
        this.target = onDeleteClick;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            FeedDiscoverLandscapeFullscreenActivity activity = (FeedDiscoverLandscapeFullscreenActivity) target;
            FeedDiscoverLandscapeFullscreenActivity.onFollowClick(activity, enabled, view);
        } else {
            @SuppressWarnings("unchecked")
            Function0<Unit> onDeleteClick = (Function0<Unit>) target;
            // When disabled, the click is swallowed with no feedback.
            if (enabled) onDeleteClick.invoke();
        }
    }
}
