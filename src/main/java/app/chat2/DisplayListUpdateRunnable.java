/*
 * Applies a freshly built display list to ChatFragment's scroll state. It first refreshes the
 * fragment's displayed count and tail fingerprint. It then tries, in priority order: a pending
 * jump to the new-messages divider, a scroll to a target message at a pixel offset, a forced
 * bottom scroll, a pending target message id, a saved-state restore, a scroll to the last item, a
 * pending bottom scroll, and a scroll for new messages. Every path ends with
 * updateNewMessagesBadge.
 */
package app.chat2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.feature.im.shared.model.ChatMessage;
import com.ixrivel.feature.im.shared.model.MessageType;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;
import app.privatespace.chat.ChatInputAccessor;

public final class DisplayListUpdateRunnable implements Runnable {
    public final ChatFragment owner;
    public final LinearLayoutManager layoutManager;
    public final List displayList;
    /**
     * Fingerprint of the tail message from before this update; it is compared with the new tail to
     * tell whether the end of the list changed.
     */
    public final String prevTailSignature;
    public final boolean scrollToTarget;
    public final ChatMessage targetMessage;
    public final int scrollOffset;
    public final boolean forceScrollToBottom;
    /**
     * List size that the new list must exceed for a pending new-message scroll to fire on size
     * alone.
     */
    public final int thresholdCount;

    public DisplayListUpdateRunnable(ChatFragment chatFragment, List list, boolean z, ChatMessage chatMessage, LinearLayoutManager linearLayoutManager, int i, boolean z2, int i2, String str) {
        this.owner = chatFragment;
        this.displayList = list;
        this.scrollToTarget = z;
        this.targetMessage = chatMessage;
        this.layoutManager = linearLayoutManager;
        this.scrollOffset = i;
        this.forceScrollToBottom = z2;
        this.thresholdCount = i2;
        this.prevTailSignature = str;
    }

    @Override
    public final void run() {
        ChatFragment chatFragment = this.owner;
        Intrinsics.checkNotNullParameter(chatFragment, "this$0");
        List list = this.displayList;
        Intrinsics.checkNotNullParameter(list, "$displayList");
        String str = this.prevTailSignature;
        Intrinsics.checkNotNullParameter(str, "$prevTailSignature");
        chatFragment.displayedCount = list.size();
        // CollectionsKt.last throws NoSuchElementException on an empty list, so displayList must
        // hold at least one message.
        chatFragment.lastTailKey = ChatFragment.messageFingerprint((ChatMessage) CollectionsKt.last(list));
        // A pending reveal is scheduled here and does not stop the scroll choice below.
        if (chatFragment.revealPending) {
            ChatFragment.scheduleRevealList(chatFragment);
        }
        if (chatFragment.unreadJumpPending) {
            // Same divider search as the jump button: the index of the first NEW_MESSAGES_DIVIDER,
            // or -1. When found, the jump flags are cleared, the bottom bar is enabled again and
            // the list scrolls to the divider. When absent, the jump stays pending and the later
            // cases are tried.
            Iterator it = list.iterator();
            int i = 0;
            while (true) {
                if (it.hasNext()) {
                    if (((ChatMessage) it.next()).getType() != MessageType.NEW_MESSAGES_DIVIDER) {
                        i++;
                    } else {
                        break;
                    }
                } else {
                    i = -1;
                    break;
                }
            }
            if (i >= 0) {
                chatFragment.unreadJumpPending = false;
                chatFragment.unreadJumpInFlight = false;
                ((ChatInputAccessor) chatFragment.binding).getBottomBarRoot().setEnabled(true);
                chatFragment.unreadJumpScrolled = true;
                chatFragment.unreadJumpPending = false;
                chatFragment.scrollToOffset(i);
                chatFragment.updateNewMessagesBadge();
                return;
            }
        }
        if (this.scrollToTarget) {
            ChatMessage chatMessage = this.targetMessage;
            LinearLayoutManager linearLayoutManager = this.layoutManager;
            // Both the target and the layout manager are required. Messages are matched by
            // messageKey; for a match at index 12 with scrollOffset 40, item 12 is placed 40
            // pixels from the list's start edge. No match falls through to the next case.
            if (chatMessage != null && linearLayoutManager != null) {
                Iterator it2 = list.iterator();
                int i2 = 0;
                while (true) {
                    if (it2.hasNext()) {
                        if (!Intrinsics.areEqual(ChatFragment.messageKey((ChatMessage) it2.next()), ChatFragment.messageKey(chatMessage))) {
                            i2++;
                        } else {
                            break;
                        }
                    } else {
                        i2 = -1;
                        break;
                    }
                }
                if (i2 >= 0) {
                    linearLayoutManager.scrollToPositionWithOffset(i2, this.scrollOffset);
                    chatFragment.updateNewMessagesBadge();
                    return;
                }
            }
        }
        if (this.forceScrollToBottom) {
            chatFragment.scrollToBottomOrMessage();
        } else if (!list.isEmpty()) {
            // A non-blank targetMessageId takes priority over restore and the other pending
            // scrolls. When found, the id and both pending-scroll flags are cleared, so the
            // branches below do not scroll again on later updates. A LocateRunnable is posted to
            // the RecyclerView so it runs after the current pass.
            if (!StringsKt.isBlank(chatFragment.targetMessageId)) {
                String str2 = chatFragment.targetMessageId;
                int iFindMessageIndex = ChatFragment.findMessageIndex(str2, list);
                if (iFindMessageIndex >= 0) {
                    chatFragment.targetMessageId = "";
                    chatFragment.scrollToBottomPending = false;
                    chatFragment.pendingNewMessageScroll = false;
                    RecyclerView messageList2 = ((ChatInputAccessor) chatFragment.binding).getMessageList();
                    messageList2.post(new LocateRunnable(messageList2, iFindMessageIndex, chatFragment, str2, 0));
                    chatFragment.updateNewMessagesBadge();
                    return;
                }
            }
            // A restore needs both the restoring flag and a saved layout state.
            if (chatFragment.isRestoringState && chatFragment.savedLayoutState != null) {
                chatFragment.restoreListState();
            } else if (chatFragment.scrollToLastOnReveal) {
                chatFragment.scrollToLastOnReveal = false;
                chatFragment.scrollToMessage(((ChatInputAccessor) chatFragment.binding).getMessageList(), (ChatMessage) CollectionsKt.last(list));
            } else if (chatFragment.scrollToBottomPending) {
                chatFragment.scrollToBottomPending = false;
                chatFragment.scrollToBottomOrMessage();
            } else if (chatFragment.pendingNewMessageScroll) {
                // A new-message scroll happens when the list grew past thresholdCount or the tail
                // changed. With thresholdCount 30, a list of 31 scrolls, while a list of 30 with
                // the same tail fingerprint does not.
                if (list.size() > this.thresholdCount || !Intrinsics.areEqual(ChatFragment.messageFingerprint((ChatMessage) CollectionsKt.last(list)), str)) {
                    chatFragment.scrollToBottomOrMessage();
                }
            }
        }
        chatFragment.updateNewMessagesBadge();
    }
}
