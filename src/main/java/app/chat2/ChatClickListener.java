/*
 * Handles taps on the chat screen's controls with one OnClickListener class. The int passed as
 * delays at construction picks the action, and owner is the ChatFragment it acts on. Each action
 * reads state from the fragment and its viewModel and reaches views through getViews() cast to
 * ChatInputAccessor. It then calls back into the fragment or view model to scroll, switch input
 * panels, send text or start a batch action. Cases 6 to 10 return early when getMuted() is true.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import app.privatespace.chat.ChatInputAccessor;
import com.ixrivel.feature.im.shared.chat.mention.ChatMentionEditText;
import com.ixrivel.feature.im.shared.model.ChatMessage;
import com.ixrivel.feature.im.shared.model.MessageType;

public final class ChatClickListener implements View.OnClickListener {
    /**
     * Fixed at construction: values 0 to 10 each select their own case in onClick, and every other
     * value falls to the default branch.
     */
    public final int delays;
    public final ChatFragment owner;

    public ChatClickListener(ChatFragment chatFragment, int i) {
        this.delays = i;
        this.owner = chatFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.delays;
        boolean z = true;
        ChatFragment chatFragment = this.owner;
        switch (i) {
            // Jump to the new-messages divider. If a jump is already in flight or the divider has
            // already been reached, the tap does nothing, which also absorbs double taps.
            case 0:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                if (chatFragment.getJumpPending() || chatFragment.getDividerSeen()) {
                    return;
                }
                ChatDetailViewModel chatDetailViewModel = chatFragment.viewModel;
                List list = (List) chatDetailViewModel.getMessages().getValue();
                Intrinsics.checkNotNullParameter(list, "messages");
                // Finds the index of the first NEW_MESSAGES_DIVIDER in the current message list,
                // or -1 if there is none; for [text, image, divider, text] the result is 2.
                Iterator it = list.iterator();
                int i2 = 0;
                while (true) {
                    if (it.hasNext()) {
                        if (((ChatMessage) it.next()).getType() != MessageType.NEW_MESSAGES_DIVIDER) {
                            i2++;
                        } else {
                            break;
                        }
                    } else {
                        i2 = -1;
                        break;
                    }
                }
                // The divider is already loaded, so the list scrolls straight to it and the flags
                // record that it was seen rather than pending.
                if (i2 >= 0) {
                    chatFragment.setDividerSeen(true);
                    chatFragment.setJumpPending(false);
                    chatFragment.scrollToOffset(i2);
                    chatFragment.updateNewMessagesBadge();
                    return;
                }
                // There is no divider in the loaded list. With no unread anchor, or a count of
                // zero or less, there is nothing to jump to, so the jump button is hidden.
                UnreadAnchor unreadSnapshot = chatDetailViewModel.getUnreadAnchor().getValue();
                if (unreadSnapshot == null || unreadSnapshot.getCount() <= 0) {
                    ((ChatInputAccessor) chatFragment.getViews()).jumpNewMessages().setVisibility(View.GONE);
                    return;
                }
                // Otherwise the unread messages must be reached through jumpToUnread. jumpPending
                // is set and the button disabled first, so the early return above ignores further
                // taps meanwhile.
                chatFragment.setJumpPending(true);
                ((ChatInputAccessor) chatFragment.getViews()).jumpNewMessages().setEnabled(false);
                chatFragment.jumpToUnread();
                return;
            // Batch delete. With no selected keys nothing happens. Otherwise a confirm sheet gets
            // the selection count, whether the input is in PRIVATE mode, and a callback that calls
            // deleteSelected.
            case 1:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                int size = chatFragment.viewModel.getSelection().getValue().getSelectedKeys().size();
                if (size > 0) {
                    BatchAction batchAction = BatchAction.DELETE;
                    boolean z2 = ((ChatInputAccessor) chatFragment.getViews()).mode == ChatTheme.PRIVATE;
                    kotlin.jvm.functions.Function0<kotlin.Unit> chatInputRunnable = () -> { chatFragment.viewModel.deleteSelected(); return kotlin.Unit.INSTANCE; };
                    ConfirmSheetLauncher.showConfirmSheet(chatFragment.getActivity(), batchAction, z2, size, chatInputRunnable);
                    return;
                }
                return;
            // Forwards the selection when the view model allows it. Selected messages are filtered
            // with isInteractive; if none pass, a string-resource toast is shown, and
            // forwardSelected is called either way.
            case 2:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                ChatDetailViewModel chatDetailViewModel2 = chatFragment.viewModel;
                if (chatDetailViewModel2.canForwardSelected()) {
                    Iterable selected = (Iterable) chatDetailViewModel2.selectedMessages();
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : selected) {
                        if (ChatMessageActionRules.isInteractive((ChatMessage) obj)) {
                            arrayList.add(obj);
                        }
                    }
                    if (arrayList.isEmpty()) {
                        chatFragment.showToast(chatFragment.getActivity().getString(2131952451));
                    }
                    chatFragment.forwardSelected();
                    return;
                }
                return;
            // Recall of the selection. z starts true and becomes false unless the input is in
            // PRIVATE mode; unlike delete, the confirm sheet receives a count of 0.
            case 3:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                if (chatFragment.viewModel.canRecallSelected()) {
                    BatchAction batchAction2 = BatchAction.REVOKE;
                    if (((ChatInputAccessor) chatFragment.getViews()).mode != ChatTheme.PRIVATE) {
                        z = false;
                    }
                    kotlin.jvm.functions.Function0<kotlin.Unit> chatInputRunnable2 = () -> { chatFragment.viewModel.revokeSelected(); return kotlin.Unit.INSTANCE; };
                    ConfirmSheetLauncher.showConfirmSheet(chatFragment.getActivity(), batchAction2, z, 0, chatInputRunnable2);
                    return;
                }
                return;
            // Cases 4 and 5 both call showStickerTab, passing true and false respectively.
            case 4:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.showStickerTab(true);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.showStickerTab(false);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // Switching to the keyboard is skipped when the chat is muted or the keyboard is
                // already showing.
                if (chatFragment.getMuted() || chatFragment.isKeyboardMode()) {
                    return;
                }
                chatFragment.switchPanel(PanelMode.KEYBOARD, true);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                if (chatFragment.getMuted() || chatFragment.getMuted()) {
                    return;
                }
                ChatInputAccessor accessor = (ChatInputAccessor) chatFragment.getViews();
                ChatMentionEditText messageEditText = accessor.getMessageEditText();
                // Only the trimmed text is sent, so "  hi " goes out as "hi", and input made only
                // of spaces sends nothing.
                String str = StringsKt.trim((CharSequence) messageEditText.getText().toString()).toString();
                boolean z3 = false;
                if (str.length() != 0) {
                    chatFragment.setDraftChanged(false);
                    // A visibility of 0 is View.VISIBLE. An open emoji panel is left as it is;
                    // otherwise switchPanel(NONE) closes whatever panel is open.
                    if (accessor.getEmojiPanelRoot().getVisibility() == 0) {
                        z3 = true;
                    }
                    if (!z3) {
                        chatFragment.switchPanel(PanelMode.NONE, true);
                    }
                    chatFragment.setStickToBottom(true);
                    ChatDetailViewModel chatDetailViewModel3 = chatFragment.viewModel;
                    chatDetailViewModel3.sendTextMessage(str);
                    // The draft job is cancelled before saveDraft("") so it cannot run after the
                    // draft has been emptied. The field may be null, which is why it is checked.
                    Job job = chatFragment.getDraftJob();
                    if (job != null) {
                        job.cancel(null);
                    }
                    chatDetailViewModel3.saveDraft("");
                    // Clearing the text and scrolling the field to 0,0 resets the input.
                    // updateInputGravity is posted, so it runs on a later pass of the main
                    // thread's queue, after this click has returned.
                    messageEditText.getText().clear();
                    messageEditText.scrollTo(0, 0);
                    messageEditText.post(() -> chatFragment.updateInputGravity(messageEditText));
                    return;
                }
                return;
            case 8:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                if (chatFragment.getMuted()) {
                    return;
                }
                // Toggles the MORE panel: when MORE is open the tap closes panels to NONE, and
                // from any other mode it opens MORE.
                chatFragment.switchPanel(chatFragment.getPanelMode() == PanelMode.MORE ? PanelMode.NONE : PanelMode.MORE, true);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                if (chatFragment.getMuted()) {
                    return;
                }
                // The emoji button toggles between EMOJI and KEYBOARD.
                if (chatFragment.getPanelMode() == PanelMode.EMOJI) {
                    chatFragment.switchPanel(PanelMode.KEYBOARD, true);
                    return;
                } else {
                    chatFragment.switchPanel(PanelMode.EMOJI, true);
                    return;
                }
            case 10:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                if (chatFragment.getMuted()) {
                    return;
                }
                // Flips voice mode. Leaving it updates the input and brings the keyboard back.
                // Entering it first closes panels with switchPanel(NONE, false) and then turns
                // voice on.
                z = chatFragment.getVoiceMode();
                if (z) {
                    chatFragment.setVoiceMode(!z);
                    chatFragment.updateVoiceMode();
                    chatFragment.switchPanel(PanelMode.KEYBOARD, true);
                    return;
                } else {
                    chatFragment.switchPanel(PanelMode.NONE, false);
                    chatFragment.setVoiceMode(!chatFragment.getVoiceMode());
                    chatFragment.updateVoiceMode();
                    return;
                }
            // Clears the reply target held by the view model.
            default:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.viewModel.clearReplyTarget();
                return;
        }
    }
}
