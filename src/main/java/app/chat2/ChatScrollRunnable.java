/*
 * Posted task that keeps the chat list pinned to its newest message while the fragment wants to
 * stick to the bottom and is not restoring the list. Mode 0 always uses scrollToBottomIfNeeded.
 * Any other mode first clears the fragment's pending scroll runnable, also waits out a reveal, and
 * picks scrollToLatestMessage when the list is more than 120 scroll units from its end. An
 * uninitialised chatAdapter throws, while an empty list or a non-linear layout manager ends the
 * run quietly.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ChatScrollRunnable implements Runnable {
    public final ChatFragment owner;
    public final RecyclerView recyclerView;
    public final int mode;

    public ChatScrollRunnable(ChatFragment owner, RecyclerView recyclerView, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        ChatFragment owner = this.owner;
        RecyclerView rv = this.recyclerView;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(rv, "$rv");
                // Nothing happens unless the fragment wants to stay at the bottom and is not busy
                // restoring a saved list position.
                if (owner.getStickToBottom() && !owner.getRestoringList()) {
                    BaseQuickAdapter adapter = owner.chatAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                        throw null;
                    }
                    if (adapter.getItemCount() > 0) {
                        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                        // Only a LinearLayoutManager can be passed to the scroll helper; any other
                        // manager makes lm null and the run ends.
                        LinearLayoutManager lm = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                        if (lm != null) {
                            BaseQuickAdapter adapter2 = owner.chatAdapter;
                            if (adapter2 != null) {
                                // The target is the last index, itemCount - 1, which is at least 0
                                // here because the count was checked to be positive.
                                owner.scrollToBottomIfNeeded(rv, lm, adapter2.getItemCount() - 1);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                                throw null;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(rv, "$rv");
                // Cleared first, even when no scroll follows, so the fragment no longer holds a
                // pending scroll runnable.
                owner.setScrollToBottomRunnable(null);
                if (!owner.getRevealInProgress() && !owner.getRestoringList() && owner.getStickToBottom()) {
                    BaseQuickAdapter adapter3 = owner.chatAdapter;
                    if (adapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                        throw null;
                    }
                    if (adapter3.getItemCount() > 0) {
                        RecyclerView.LayoutManager layoutManager2 = rv.getLayoutManager();
                        LinearLayoutManager lm2 = layoutManager2 instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager2 : null;
                        if (lm2 != null) {
                            BaseQuickAdapter adapter4 = owner.chatAdapter;
                            if (adapter4 != null) {
                                int itemCount = adapter4.getItemCount() - 1;
                                // Maximum scroll offset is the total range minus the visible
                                // extent; zero or less means the content fits, and the plain
                                // helper is used.
                                int computeVerticalScrollRange = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                                if (computeVerticalScrollRange > 0) {
                                    // For example, range 2000 and extent 800 give a maximum of
                                    // 1200. Offset 1000 is below 1080 and takes this path, while
                                    // offset 1100 falls through to scrollToBottomIfNeeded.
                                    if (rv.computeVerticalScrollOffset() < computeVerticalScrollRange - 120) {
                                        owner.scrollToLatestMessage(rv, lm2, itemCount);
                                        return;
                                    }
                                }
                                owner.scrollToBottomIfNeeded(rv, lm2, itemCount);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                            throw null;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
