/*
 * Touch listener on the player area that tells the adapter's video-click callback when a touch
 * starts and ends. Meanwhile it stops the parent from intercepting touches, so an enclosing
 * scroller does not take over the gesture. It always returns false, so the view's own handling
 * still receives every event.
 */
package app.feed.base;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

// 播放器区域触摸：按下 → 进度条可用时 requestDisallowInterceptTouchEvent(true) 并回调 true；
// 抬起/取消 → requestDisallowInterceptTouchEvent(false)，非拖动中时回调 false。
public final class PlayerTouchListener implements View.OnTouchListener {
    private final FeedVideoHolder playerView;
    private final DiscoverVideoAdapter callbacks;

    public PlayerTouchListener(
            FeedVideoHolder playerView,
            DiscoverVideoAdapter callbacks
    ) {
        this.playerView = playerView;
        this.callbacks = callbacks;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // 进度条不可用时不处理。
                if (!playerView.getBinding().seekBar.isEnabled()) {
                    return false;
                }
                ViewParent parent = v.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (callbacks.getOnVideoClick() != null) {
                    callbacks.getOnVideoClick().invoke(true);
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                ViewParent parent = v.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                // While a seek drag is active, the end notice is skipped; the seek bar listener
                // sends its own false when tracking stops.
                if (playerView.getSeekDragging()) {
                    return false;
                }
                if (callbacks.getOnVideoClick() != null) {
                    callbacks.getOnVideoClick().invoke(false);
                }
                return false;
            }
            default:
                return false;
        }
    }
}
