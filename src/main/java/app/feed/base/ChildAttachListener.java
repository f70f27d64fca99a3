/*
 * Starts feed playback when a list row comes on screen and releases a row's video holder when it
 * leaves. It reads the shared FeedVideoPlayerController state (active flag, current position,
 * pending start) to decide which attached row may play.
 */
package app.feed.base;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;


public final class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final FeedVideoPlayerController owner;

    public ChildAttachListener(FeedVideoPlayerController owner) {
        this.owner = owner;
    }

    @Override
    public final void onChildViewAttachedToWindow(View child) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(child, "view");
        FeedVideoPlayerController ctrl = this.owner;
        if (!ctrl.active) {
            return;
        }
        int pos = ctrl.layoutManager.getPosition(child);
        int currentPosition = ctrl.currentPosition;
        // Only the row at the controller's current position may play, or row 0 when no position is
        // set yet (-1). For example, current -1 and pos 0 plays, while current 3 and pos 2
        // returns.
        if (pos != currentPosition && (currentPosition != -1 || pos != 0)) {
            return;
        }
        FeedVideoPlayerController.playItem$default(ctrl, pos, ctrl.pendingStart, 4);
    }

    @Override
    public final void onChildViewDetachedFromWindow(View child) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(child, "view");
        RecyclerView.ViewHolder rawHolder = owner.recyclerView.getChildViewHolder(child);
        FeedVideoHolder holder = rawHolder instanceof FeedVideoHolder ? (FeedVideoHolder) rawHolder : null;
        if (holder != null) holder.release();
    }
}
