/*
 * Posted task that scrolls the chat list so the item at a given position sits at the top, then
 * highlights the message for a locate key. Mode 0 also ends the list's reveal: it clears the
 * revealing flag, makes the list fully opaque and tells the fragment the initial scroll is done.
 * Any other mode only scrolls and highlights.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LocateRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;
    public final ChatFragment owner;
    public final String locateKey;
    public final int mode;

    public LocateRunnable(RecyclerView recyclerView, int position, ChatFragment owner, String locateKey, int mode) {
        this.mode = mode;
        this.recyclerView = recyclerView;
        this.position = position;
        this.owner = owner;
        this.locateKey = locateKey;
    }

    @Override
    public final void run() {
        RecyclerView rv = this.recyclerView;
        int position = this.position;
        LinearLayoutManager lm = null;
        String locateKey = this.locateKey;
        ChatFragment owner = this.owner;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(rv, "$rv");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(locateKey, "$locateKey");
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                // Without a LinearLayoutManager the scroll is skipped, but the highlight and, in
                // mode 0, the reveal steps still run.
                if (layoutManager instanceof LinearLayoutManager) {
                    lm = (LinearLayoutManager) layoutManager;
                }
                if (lm != null) {
                    // Offset 0 aligns the item's top edge with the list's top.
                    lm.scrollToPositionWithOffset(position, 0);
                }
                owner.highlightMessage(locateKey);
                // These run after the scroll request, so the list is made opaque only once the
                // target position has been asked for.
                owner.setListRevealing(false);
                rv.setAlpha(1.0f);
                owner.finishInitialScroll();
                return;
            default:
                Intrinsics.checkNotNullParameter(rv, "$rv");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(locateKey, "$key");
                RecyclerView.LayoutManager layoutManager2 = rv.getLayoutManager();
                if (layoutManager2 instanceof LinearLayoutManager) {
                    lm = (LinearLayoutManager) layoutManager2;
                }
                if (lm != null) {
                    lm.scrollToPositionWithOffset(position, 0);
                }
                owner.highlightMessage(locateKey);
                return;
        }
    }
}
