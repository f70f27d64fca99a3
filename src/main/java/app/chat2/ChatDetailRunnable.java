/*
 * Wraps many small ChatFragment steps in one Runnable class, with delays picking the step. The
 * fragment can post a step to a view's queue and have it run after the current layout or frame
 * work. The steps scroll the list, update the new-messages badge, refresh the last row, or clear
 * flags and stored runnables once a delayed phase ends. Several values run the same call: 1, 3, 5
 * and 14 call scrollToLatestIfNeeded, and 7, 15 and 17 call scrollToLatest. Values 12 and 18, and
 * any unlisted value, call scrollToBottomIfSticky.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.location2.Logger2;
import app.privatespace.chat.ChatInputAccessor;

public final class ChatDetailRunnable implements Runnable {
    /**
     * Fixed at construction; run switches on it to pick the step.
     */
    public final int delays;
    public final ChatFragment owner;

    public ChatDetailRunnable(ChatFragment chatFragment, int i) {
        this.delays = i;
        this.owner = chatFragment;
    }

    @Override
    public final void run() {
        int i = this.delays;
        ChatFragment chatFragment = this.owner;
        switch (i) {
            case 0:
                // Rebinds the last adapter row with notifyItemChanged; with 25 items that is
                // position 24. An empty adapter is left alone, and an unset chatAdapter throws an
                // uninitialized-property exception instead.
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                BaseQuickAdapter adapter = chatFragment.chatAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                    throw null;
                }
                int itemCount = adapter.getItemCount();
                if (itemCount > 0) {
                    RecyclerView.Adapter listAdapter = chatFragment.chatAdapter;
                    if (listAdapter != null) {
                        listAdapter.notifyItemChanged(itemCount - 1);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                        throw null;
                    }
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.scrollToLatestIfNeeded();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // Runs only while getKeyboardHeight() is above 0, and passes false to
                // scheduleScrollOnLayout.
                if (chatFragment.getKeyboardHeight() > 0) {
                    chatFragment.scheduleScrollOnLayout(false);
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.scrollToLatestIfNeeded();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                ((ChatInputAccessor) chatFragment.getViews()).getMorePager().requestLayout();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.scrollToLatestIfNeeded();
                return;
            case 6:
                // The stored deferred-scroll runnable is cleared before any check, so it is null
                // whatever happens next. If the first load is still in progress and messages are
                // held back, their count is logged and they are submitted as the initial list.
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.setDeferredScrollRunnable(null);
                if (chatFragment.getFirstLoad()) {
                    List list = chatFragment.getPendingMessages();
                    if (list != null) {
                        Logger2.logQuietly("ChatDetailScreenHost", "submitMessageList group member wait timeout, reveal size=" + list.size());
                        chatFragment.submitInitialMessages(list);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.scrollToLatest();
                return;
            case 8:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.onGlobalLayoutChanged();
                return;
            case 9:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.setEmojiToggleState(true);
                return;
            case 10:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // The restore is marked finished before the badge is recomputed, so the badge
                // update already sees restoringList as false.
                chatFragment.setRestoringList(false);
                chatFragment.updateNewMessagesBadge();
                return;
            case 11:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // Clears the stored initial-scroll runnable and the reveal-pending flag together.
                chatFragment.setInitialScrollRunnable(null);
                chatFragment.setRevealPending(false);
                return;
            case 12:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.scrollToBottomIfSticky();
                return;
            case 13:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // Starts scrollToBottomWithRetry with the arguments 0 and false.
                chatFragment.scrollToBottomWithRetry(0, false);
                return;
            case 14:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.scrollToLatestIfNeeded();
                return;
            case 15:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.scrollToLatest();
                return;
            case 16:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.updateNewMessagesBadge();
                return;
            case 17:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.scrollToLatest();
                return;
            case 18:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                long[] jArr = ChatFragment.Companion.getBOTTOM_SCROLL_DELAYS();
                chatFragment.scrollToBottomIfSticky();
                return;
            default:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                long[] jArr2 = ChatFragment.Companion.getBOTTOM_SCROLL_DELAYS();
                chatFragment.scrollToBottomIfSticky();
                return;
        }
    }
}
