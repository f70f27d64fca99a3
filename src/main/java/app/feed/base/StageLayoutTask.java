/*
 * Applies the aspect fit to a holder's video stage for one bind generation. run checks the
 * captured token against holder.getGeneration() and the adapter's released flag; if
 * FeedVideoHolder.tryApplyAspectFit succeeds it removes the stage's layout change listener,
 * otherwise it posts a single retry that repeats both checks. The listener stays attached until a
 * fit succeeds, so it serves as the fallback.
 */
package app.feed.base;

import android.widget.FrameLayout;

public final class StageLayoutTask implements Runnable {
    public final int bindToken;
    public final FeedVideoHolder holder;
    public final DiscoverVideoAdapter adapter;
    public final FrameLayout stage;
    public final StageLayoutChangeListener listener;
    public final FrameLayout root;

    public StageLayoutTask(int i, FeedVideoHolder feedVideoHolder, DiscoverVideoAdapter discoverVideoAdapter, FrameLayout frameLayout, StageLayoutChangeListener stageLayoutChangeListener, FrameLayout frameLayout2) {
        this.bindToken = i;
        this.holder = feedVideoHolder;
        this.adapter = discoverVideoAdapter;
        this.stage = frameLayout;
        this.listener = stageLayoutChangeListener;
        this.root = frameLayout2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FeedVideoHolder feedVideoHolder = this.holder;
        DiscoverVideoAdapter discoverVideoAdapter = this.adapter;
        FrameLayout stage = this.stage;
        StageLayoutChangeListener listener = this.listener;
        FrameLayout root = this.root;
        // For example, a task built with token 5 for a holder rebound since then to generation 6
        // does nothing.
        int currentToken = feedVideoHolder.getGeneration();
        int token = this.bindToken;
        // Skip if the holder was rebound to another item or the adapter is released.
        if (token == currentToken && !discoverVideoAdapter.released) {
            if (FeedVideoHolder.tryApplyAspectFit(token, root, stage, feedVideoHolder, discoverVideoAdapter)) {
                stage.removeOnLayoutChangeListener(listener);
            } else {
                // The retry reads getGeneration again rather than reusing currentToken, since the
                // holder may be rebound before the next frame.
                stage.post(() -> {
                    // One more try after the next frame; the layout listener keeps trying after that.
                    if (token == feedVideoHolder.getGeneration() && !discoverVideoAdapter.released
                            && FeedVideoHolder.tryApplyAspectFit(token, root, stage, feedVideoHolder, discoverVideoAdapter)) {
                        stage.removeOnLayoutChangeListener(listener);
                    }
                });
            }
        }
    }
}
