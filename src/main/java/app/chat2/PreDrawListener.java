/*
 * Runs once, just before a RecyclerView's next draw. It unregisters itself, optionally scrolls the
 * owner to the bottom or target message, and posts postAction.
 */
package app.chat2;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final RecyclerView recyclerView;
    public final boolean scrollAfterDraw;
    public final ChatFragment owner;
    public final Runnable postAction;

    public PreDrawListener(RecyclerView recyclerView, ChatFragment chatFragment, Runnable runnable, boolean z) {
        this.recyclerView = recyclerView;
        this.owner = chatFragment;
        this.postAction = runnable;
        this.scrollAfterDraw = z;
    }

    @Override
    public final boolean onPreDraw() {
        // Removal is guarded by isAlive because a dead observer throws IllegalStateException when
        // used.
        if (this.recyclerView.getViewTreeObserver().isAlive()) {
            this.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        if (this.scrollAfterDraw) {
            this.owner.scrollToBottomOrMessage();
        }
        this.recyclerView.post(this.postAction);
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
