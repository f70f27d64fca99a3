package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import C.s_2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import Q4.U5_2;
import app.callbacks.DispatchRunnable;
import app.privatespace.chat.ChatInputAccessor;
import com.ixrivel.feature.im.shared.chat.mention.ChatMentionEditText;
import com.ixrivel.feature.im.shared.model.ChatMessage;
import com.ixrivel.feature.im.shared.model.MessageType;
import com.ixrivel.service.im.protocol.ImMsgType;

/**
 * One click handler for many chat controls; delays picks the control, and any value above 10
 * resets the edit state.
 */
public final class ChatClickListener implements View.OnClickListener {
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
            case 0:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // The unread jump is ignored while a jump is loading or has already scrolled, so
                // repeated taps do nothing.
                if (chatFragment.unreadJumpInFlight || chatFragment.unreadJumpScrolled) {
                    return;
                }
                ChatDetailViewModel chatDetailViewModel = chatFragment.viewModel;
                List list = (List) chatDetailViewModel.messageStore.flow.getValue();
                Intrinsics.checkNotNullParameter(list, "messages");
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
                // When the divider is already loaded, the list scrolls straight to it with no
                // loading.
                if (i2 >= 0) {
                    chatFragment.unreadJumpScrolled = true;
                    chatFragment.unreadJumpPending = false;
                    chatFragment.scrollToOffset(i2);
                    chatFragment.updateNewMessagesBadge();
                    return;
                }
                UnreadSnapshot unreadSnapshot = (UnreadSnapshot) chatDetailViewModel.unreadSnapshotStore.flow.getValue();
                // With no snapshot or zero unread, the bar is hidden with View.GONE.
                if (unreadSnapshot == null || unreadSnapshot.unreadCount <= 0) {
                    ((ChatInputAccessor) chatFragment.binding).getBottomBarRoot().setVisibility(8);
                    return;
                }
                // The in-flight and pending flags, and the disabled bar, stay set until
                // DisplayListUpdateRunnable finds the divider in a later list.
                chatFragment.unreadJumpInFlight = true;
                chatFragment.unreadJumpPending = true;
                ((ChatInputAccessor) chatFragment.binding).getBottomBarRoot().setEnabled(false);
                U5_2.i(s_2.r(chatFragment.activity), null, 0, new ScrollToUnreadLambda(chatFragment, null), 3);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                int size = ((SelectionState) chatFragment.viewModel.selectionStore.flow.getValue()).selectedIds.size();
                // Delete asks for confirmation only when something is selected. The count is
                // passed to the sheet, and the private-theme flag sets its style.
                if (size > 0) {
                    BatchAction batchAction = BatchAction.BATCH_DELETE;
                    boolean z2 = ((ChatInputAccessor) chatFragment.binding).mode == ChatTheme.PRIVATE;
                    ChatInputRunnable chatInputRunnable = new ChatInputRunnable(chatFragment, 2);
                    ConfirmSheetLauncher.showConfirmSheet(chatFragment.activity, batchAction, z2, size, chatInputRunnable);
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                ChatDetailViewModel chatDetailViewModel2 = chatFragment.viewModel;
                if (chatDetailViewModel2.hasSelectableMessage()) {
                    Iterable selected = (Iterable) chatDetailViewModel2.getSelectedMessages();
                    ArrayList arrayList = new ArrayList();
                    // Only messages that ChatMessageActionRules marks interactive are forwarded.
                    for (Object obj : selected) {
                        if (ChatMessageActionRules.isInteractive((ChatMessage) obj)) {
                            arrayList.add(obj);
                        }
                    }
                    if (arrayList.isEmpty()) {
                        chatDetailViewModel2.showToast(2131952451, new Object[0]);
                    } else {
                        chatDetailViewModel2.messageList = arrayList;
                        chatDetailViewModel2.replyTarget = null;
                    }
                    // The forward dialog opens in both branches. When nothing qualifies,
                    // messageList keeps its earlier value.
                    chatFragment.openForwardDialog();
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                if (chatFragment.viewModel.hasRecallableMessage()) {
                    BatchAction batchAction2 = BatchAction.REVOKE;
                    if (((ChatInputAccessor) chatFragment.binding).mode != ChatTheme.PRIVATE) {
                        z = false;
                    }
                    ChatInputRunnable chatInputRunnable2 = new ChatInputRunnable(chatFragment, 3);
                    // Revoke passes 0 as the count to the confirm sheet.
                    ConfirmSheetLauncher.showConfirmSheet(chatFragment.activity, batchAction2, z, 0, chatInputRunnable2);
                    return;
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.setEmojiTabVisible(true);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.setEmojiTabVisible(false);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // Switching to the keyboard happens only while input is enabled and keyboard mode
                // is not already active.
                if (chatFragment.inputDisabled || chatFragment.isKeyboardMode()) {
                    return;
                }
                chatFragment.switchInputMode(InputMode.KEYBOARD, true);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                if (chatFragment.inputDisabled || chatFragment.inputDisabled) {
                    return;
                }
                ChatInputAccessor accessor = (ChatInputAccessor) chatFragment.binding;
                ChatMentionEditText messageEditText = accessor.getMessageEditText();
                String str = StringsKt.trim((CharSequence) messageEditText.getText().toString()).toString();
                boolean z3 = false;
                if (str.length() != 0) {
                    chatFragment.resetInputState();
                    // Visibility 0 is View.VISIBLE. When the emoji panel is open, the panels stay
                    // shown after sending.
                    if (accessor.getEmojiPanelRoot().getVisibility() == 0) {
                        z3 = true;
                    }
                    if (!z3) {
                        chatFragment.hidePanels();
                    }
                    // This flag is set before sending, so the next applied list scrolls to its
                    // last message.
                    chatFragment.scrollToLastOnReveal = true;
                    ChatDetailViewModel chatDetailViewModel3 = chatFragment.viewModel;
                    chatDetailViewModel3.getClass();
                    ImMsgType.Companion companion = ImMsgType.Companion;
                    chatDetailViewModel3.sendWithMentions(new SendTextWithMentions(chatDetailViewModel3, str, null));
                    Job job = chatFragment.sendJob;
                    if (job != null) {
                        job.b(null);
                    }
                    // The draft is cleared in the view model and in the field. The text is
                    // scrolled back to 0,0 before the deferred follow-up runs.
                    chatDetailViewModel3.sendText("");
                    messageEditText.getText().clear();
                    messageEditText.scrollTo(0, 0);
                    messageEditText.post(new DispatchRunnable(chatFragment, messageEditText, z3, 4));
                    return;
                }
                return;
            case 8:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                if (chatFragment.inputDisabled) {
                    return;
                }
                InputMode inputMode = chatFragment.currentInputMode;
                // When inputModeMap gives 2 for the current mode, input closes to NONE; any other
                // value opens MORE.
                chatFragment.switchInputMode(MessageTypeSwitchMaps.inputModeMap[inputMode.ordinal()] == 2 ? InputMode.NONE : InputMode.MORE, true);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                if (chatFragment.inputDisabled) {
                    return;
                }
                // When inputModeMap gives 1, the emoji button returns to the keyboard; otherwise
                // it opens EMOJI.
                if (MessageTypeSwitchMaps.inputModeMap[chatFragment.currentInputMode.ordinal()] == 1) {
                    chatFragment.switchInputMode(InputMode.KEYBOARD, true);
                    return;
                } else {
                    chatFragment.switchInputMode(InputMode.EMOJI, true);
                    return;
                }
            case 10:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                if (chatFragment.inputDisabled) {
                    return;
                }
                z = chatFragment.voiceToggled;
                // Turning voice off flips the flag before opening the keyboard. Turning it on
                // first switches to NONE without the true argument, then flips the flag. Either
                // way, the send button is refreshed after the flip.
                if (z) {
                    chatFragment.voiceToggled = !z;
                    chatFragment.updateSendButtonState();
                    chatFragment.switchInputMode(InputMode.KEYBOARD, true);
                    return;
                } else {
                    chatFragment.switchInputMode(InputMode.NONE, false);
                    chatFragment.voiceToggled = !chatFragment.voiceToggled;
                    chatFragment.updateSendButtonState();
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.viewModel.resetEditState();
                return;
        }
    }
}
