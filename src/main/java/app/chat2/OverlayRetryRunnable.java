/*
 * Runs one attempt of a retry loop that scrolls the chat list to a position while an overlay is
 * active. If the item is laid out and ChatFragment.scrollToBottomIfNeeded reports success, it
 * resets the list padding and turns stick-to-bottom on; otherwise it calls retry with the next
 * attempt index. Nothing happens when isOverlayActive returns false.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class OverlayRetryRunnable implements Runnable {
    public final kotlin.jvm.functions.Function0 isOverlayActive;
    public final LinearLayoutManager layoutManager;
    public final int position;
    public final kotlin.jvm.functions.Function1 retry;
    public final int retryIndex;
    public final ChatFragment owner;
    public final RecyclerView recyclerView;

    public OverlayRetryRunnable(kotlin.jvm.functions.Function0 isOverlayActive, LinearLayoutManager layoutManager, int position, kotlin.jvm.functions.Function1 retry, int retryIndex, ChatFragment owner, RecyclerView recyclerView) {
        this.isOverlayActive = isOverlayActive;
        this.layoutManager = layoutManager;
        this.position = position;
        this.retry = retry;
        this.retryIndex = retryIndex;
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        kotlin.jvm.functions.Function0 isOverlayActive = this.isOverlayActive;
        Intrinsics.checkNotNullParameter(isOverlayActive, "$isOverlayActive");
        LinearLayoutManager layoutManager = this.layoutManager;
        Intrinsics.checkNotNullParameter(layoutManager, "$layoutManager");
        int position = this.position;
        kotlin.jvm.functions.Function1 retry = this.retry;
        Intrinsics.checkNotNullParameter(retry, "$retry");
        ChatFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        RecyclerView rv = this.recyclerView;
        Intrinsics.checkNotNullParameter(rv, "$rv");
        if (((Boolean) isOverlayActive.invoke()).booleanValue()) {
            // scrollToBottomIfNeeded is only called when the view exists. A missing view or a
            // false result both retry; for example, retryIndex 2 calls retry(3).
            if (layoutManager.findViewByPosition(position) == null || !owner.scrollToBottomIfNeeded(rv, layoutManager, position)) {
                retry.invoke(this.retryIndex + 1);
            } else {
                // On success the padding is reset before stick-to-bottom is set, and no further
                // retry is requested.
                owner.resetListPadding();
                owner.setStickToBottom(true);
            }
        }
    }
}
