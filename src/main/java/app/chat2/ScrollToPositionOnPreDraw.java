/*
 * Pre-draw listener that keeps scrolling a RecyclerView until the row at targetPosition is laid
 * out and visible, then removes itself through ChatFragment.removePreDrawListener. Each pre-draw
 * pass counts as one frame, and after six frames it stops regardless. When stickToEnd is set, it
 * also waits for the row's height to repeat across frames. On finishing, it can post three delayed
 * ChatScrollRunnable calls for messages that ChatFragment.Companion.needsExtraScroll selects.
 */
package app.chat2;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.privatespace.chat.ChatInputAccessor;
import com.ixrivel.feature.im.shared.model.ChatMessage;
import com.ixrivel.feature.im.shared.model.MessageType;
import runtime.ListUtils;

import java.util.Iterator;

public final class ScrollToPositionOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final ChatFragment controller;
    /**
     * Frames seen so far; reaching 6 ends the listener even if the row never settles.
     */
    public int drawCount;
    public final LinearLayoutManager layoutManager;
    /**
     * Starts at -1, so the first positive height always counts as a change and resets
     * stableFrames.
     */
    public int lastHeight;
    public final ChatMessage message;
    public final RecyclerView recyclerView;
    public int stableFrames;
    public final boolean stickToEnd;
    public final int targetPosition;

    public ScrollToPositionOnPreDraw(LinearLayoutManager linearLayoutManager, int i, ChatFragment chatFragment, RecyclerView recyclerView, boolean z, ChatMessage chatMessage) {
        this.layoutManager = linearLayoutManager;
        this.targetPosition = i;
        this.controller = chatFragment;
        this.recyclerView = recyclerView;
        this.stickToEnd = z;
        this.message = chatMessage;
        this.lastHeight = -1;
    }

    @Override
    public final boolean onPreDraw() {
        this.drawCount++;
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        int i = this.targetPosition;
        View viewFindViewByPosition = linearLayoutManager.findViewByPosition(i);
        ChatFragment chatFragment = this.controller;
        // The row is not laid out yet, so the scroll is requested and this frame is cancelled; the
        // next pre-draw tries again, up to the six-frame cap.
        if (viewFindViewByPosition == null) {
            chatFragment.getClass();
            // Returning true on the sixth frame lets the draw go ahead once the listener has been
            // removed.
            if (this.drawCount >= 6) {
                chatFragment.removePreDrawListener();
                return true;
            }
            linearLayoutManager.scrollToPosition(i);
            return false;
        }
        View viewFindViewByPosition2 = linearLayoutManager.findViewByPosition(i);
        boolean zEnsureVisible = chatFragment.scrollToBottomIfNeeded(this.recyclerView, linearLayoutManager, i);
        int height = viewFindViewByPosition2 != null ? viewFindViewByPosition2.getHeight() : 0;
        boolean z = this.stickToEnd;
        // Height is tracked only when sticking to the end and scrollToBottomIfNeeded reports true.
        // For example, heights 100, 120, 120, 120 give stableFrames 0, 0, 1, 2, so the fourth
        // frame finishes.
        if (z && zEnsureVisible && height > 0) {
            if (height == this.lastHeight) {
                this.stableFrames++;
            } else {
                this.lastHeight = height;
                this.stableFrames = 0;
            }
        }
        boolean z2 = !z || this.stableFrames >= 2;
        // Returning false from onPreDraw cancels this frame, so frames keep being skipped until
        // the row is visible and stable or the six-frame cap is reached.
        if (zEnsureVisible && z2 || this.drawCount >= 6) {
            chatFragment.removePreDrawListener();
            if (z) {
                chatFragment.getClass();
                ChatMessage chatMessage = this.message;
                if (chatMessage != null) {
                    MessageType type = chatMessage.getType();
                    switch (ChatFragment.Companion.needsExtraScroll(chatMessage) ? 1 : 0) {
                        case 1:
                            if (chatFragment.chatAdapter != null) {
                                RecyclerView recyclerView = ((ChatInputAccessor) chatFragment.getViews()).getMessageList();
                                // Three follow-up scrolls are posted at 150, 300 and 450 ms after
                                // this frame; they are only posted when chatAdapter is not null.
                                Iterator it2 = ListUtils.listOf(new Long[]{150L, 300L, 450L}).iterator();
                                while (it2.hasNext()) {
                                    recyclerView.postDelayed(new ChatScrollRunnable(chatFragment, recyclerView, 0), ((Number) it2.next()).longValue());
                                }
                                break;
                            } else {
                                break;
                            }
                        default:
                            break;
                    }
                }
            }
            return true;
        }
        return false;
    }
}
