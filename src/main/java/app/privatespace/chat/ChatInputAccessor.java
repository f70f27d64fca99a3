/*
 * Adapts two generated view bindings, the private-space chat detail screen and the shared chat
 * input layout, to one ChatInputView so the same input code can drive either screen. The
 * constructor chosen fixes kind, binding and theme together. Every getter switches on kind, casts
 * binding back to that concrete type and returns the matching view. The two layouts often give the
 * same role different field names, and some pieces live in nested bindings, so this class holds
 * that mapping. All getters except getWarningBanner and jumpNewMessages null-check the view they
 * return and throw rather than return null.
 */
package app.privatespace.chat;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.chat2.ChatInputView;
import app.chat2.ChatTheme;
import app.chat2.ChatWarningBannerViews;
import app.ui.binding2.ActivityPrivateSpaceChatDetailBinding;
import app.ui.binding2.ChatInputBinding;

import com.ixrivel.feature.im.shared.chat.mention.ChatMentionEditText;
import com.ixrivel.feature.im.voice.wx.WxRecordButton;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * ChatInputView implementation that delegates to either ChatInputBinding or ActivityPrivateSpaceChatDetailBinding.
 */
public final class ChatInputAccessor implements ChatInputView {

    // 0 for ActivityPrivateSpaceChatDetailBinding, 1 for ChatInputBinding
    public final int kind;
    /**
     * Stored as the ViewBinding supertype. The casts in each getter hold only because the two
     * constructors always assign kind and binding as a pair, and both are final.
     */
    public final @NonNull ViewBinding binding;
    /**
     * Theme fixed by the constructor: PRIVATE for the chat detail binding, PUBLIC for
     * ChatInputBinding.
     */
    public final @NonNull ChatTheme mode;

    /**
     * Chat detail screen variant. kind is assigned first, but the null check still runs before
     * binding is stored, so a null binding throws here rather than at the first getter call.
     */
    public ChatInputAccessor(@NonNull final ActivityPrivateSpaceChatDetailBinding binding) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        this.mode = ChatTheme.PRIVATE;
    }

    /**
     * Shared input layout variant, with the same order of steps. Every getter's default branch
     * relies on kind 1.
     */
    public ChatInputAccessor(@NonNull final ChatInputBinding binding) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        this.mode = ChatTheme.PUBLIC;
    }

    /**
     * Both layouts expose the hold-to-record control under the same field name, so only the cast
     * differs between branches.
     */
    @Override
    public @NonNull WxRecordButton getHoldToRecordButton() {
        final ViewBinding b = binding;
        switch (kind) {
            case 0: {
                final ActivityPrivateSpaceChatDetailBinding va = (ActivityPrivateSpaceChatDetailBinding) b;
                final WxRecordButton holdToRecordButton = va.recordButton;
                // Throws if the binding field is null. The string only labels the exception
                // message and is never looked up, so these labels need not match the field names
                // read here.
                Intrinsics.checkNotNullExpressionValue(holdToRecordButton, "btnHoldToRecord");
                return holdToRecordButton;
            }
            // Default rather than case 1: kind is final and set only to 0 or 1, so this branch
            // always handles ChatInputBinding.
            default: {
                final ChatInputBinding vb = (ChatInputBinding) b;
                final WxRecordButton holdToRecordButton = vb.recordButton;
                Intrinsics.checkNotNullExpressionValue(holdToRecordButton, "btnHoldToRecord");
                return holdToRecordButton;
            }
        }
    }

    /**
     * Typed as TextView, so callers get text and click handling but no ImageButton API.
     * ChatInputBinding supplies it from a field named differently from the detail binding's.
     */
    @Override
    public @NonNull TextView getSendButton() {
        final ViewBinding b = binding;
        switch (kind) {
            case 0: {
                ActivityPrivateSpaceChatDetailBinding va = (ActivityPrivateSpaceChatDetailBinding) b;
                final TextView sendButton = va.sendButton;
                Intrinsics.checkNotNullExpressionValue(sendButton, "btnSend");
                return sendButton;
            }
            default: {
                final ChatInputBinding vb = (ChatInputBinding) b;
                final TextView sendButton = vb.titleView;
                Intrinsics.checkNotNullExpressionValue(sendButton, "btnSend");
                return sendButton;
            }
        }
    }

    /**
     * Returns the mention-aware text field, which the shared layout names inputField.
     */
    @Override
    public @NonNull ChatMentionEditText getMessageEditText() {
        final ViewBinding b = binding;
        switch (kind) {
            case 0: {
                final ActivityPrivateSpaceChatDetailBinding va = (ActivityPrivateSpaceChatDetailBinding) b;
                final ChatMentionEditText messageInput = va.messageInput;
                Intrinsics.checkNotNullExpressionValue(messageInput, "etMessage");
                return messageInput;
            }
            default: {
                final ChatInputBinding vb = (ChatInputBinding) b;
                final ChatMentionEditText messageInput = vb.inputField;
                Intrinsics.checkNotNullExpressionValue(messageInput, "etMessage");
                return messageInput;
            }
        }
    }

    /**
     * Reaches through a nested include binding in each layout, emojiPanelBinding or emojiBinding,
     * to the androidx emoji2 picker.
     */
    @Override
    public @NonNull EmojiPickerView getEmojiPickerView() {
        final ViewBinding b = binding;
        switch (kind) {
            case 0: {
                final ActivityPrivateSpaceChatDetailBinding e = (ActivityPrivateSpaceChatDetailBinding) b;
                final EmojiPickerView emojiPickerView = e.emojiPanelBinding.emojiPickerView;
                Intrinsics.checkNotNullExpressionValue(emojiPickerView, "rvEmojiPanel");
                return emojiPickerView;
            }
            default: {
                final ChatInputBinding e = (ChatInputBinding) b;
                final EmojiPickerView emojiPickerView = e.emojiBinding.emojiPicker;
                Intrinsics.checkNotNullExpressionValue(emojiPickerView, "rvEmojiPanel");
                return emojiPickerView;
            }
        }
    }

    /**
     * Root of the same nested binding that holds the picker from getEmojiPickerView, so the picker
     * sits inside this container and hiding the container also hides the picker.
     */
    @Override
    public @NonNull LinearLayout getEmojiPanelRoot() {
        final ViewBinding b = binding;
        switch (kind) {
            case 0: {
                final ActivityPrivateSpaceChatDetailBinding epb = (ActivityPrivateSpaceChatDetailBinding) b;
                final LinearLayout root = epb.emojiPanelBinding.root;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
            default: {
                final ChatInputBinding epb = (ChatInputBinding) b;
                final LinearLayout root = epb.emojiBinding.rootView;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
    }

    /**
     * The detail binding's inputContainer; in the shared layout, leftPanel plays this role.
     */
    @Override
    public @NonNull LinearLayout getInputContainer() {
        final ViewBinding b = binding;
        switch (kind) {
            case 0: {
                final ActivityPrivateSpaceChatDetailBinding ib = (ActivityPrivateSpaceChatDetailBinding) b;
                final LinearLayout inputContainer = ib.inputContainer;
                Intrinsics.checkNotNullExpressionValue(inputContainer, "llInputContainer");
                return inputContainer;
            }
            default: {
                final ChatInputBinding vb = (ChatInputBinding) b;
                final LinearLayout inputContainer = vb.leftPanel;
                Intrinsics.checkNotNullExpressionValue(inputContainer, "llInputContainer");
                return inputContainer;
            }
        }
    }

    /**
     * Each branch returns an ImageButton field of the chosen binding. The field names differ per
     * layout, so check both branches when a layout id changes.
     */
    @Override
    public @NonNull ImageButton getEmojiButton() {
        final ViewBinding b = binding;
        switch (kind) {
            case 0: {
                final ActivityPrivateSpaceChatDetailBinding sb = (ActivityPrivateSpaceChatDetailBinding) b;
                final ImageButton emojiButton = sb.emojiButton;
                Intrinsics.checkNotNullExpressionValue(emojiButton, "ivEmoji");
                return emojiButton;
            }
            default: {
                final ChatInputBinding sb = (ChatInputBinding) b;
                final ImageButton emojiButton = sb.sendButton;
                Intrinsics.checkNotNullExpressionValue(emojiButton, "ivEmoji");
                return emojiButton;
            }
        }
    }

    /**
     * The two branches pass different labels to the null check, which only changes the exception
     * message.
     */
    @Override
    public @NonNull ImageButton getMoreButton() {
        final ViewBinding b = binding;
        switch (kind) {
            case 0: {
                final ActivityPrivateSpaceChatDetailBinding ib = (ActivityPrivateSpaceChatDetailBinding) b;
                final ImageButton moreButton = ib.moreButton;
                Intrinsics.checkNotNullExpressionValue(moreButton, "ivMoreAction");
                return moreButton;
            }
            default: {
                final ChatInputBinding ib = (ChatInputBinding) b;
                final ImageButton moreButton = ib.attachButton;
                Intrinsics.checkNotNullExpressionValue(moreButton, "ivMore");
                return moreButton;
            }
        }
    }

    /**
     * The detail layout returns voiceButton; the shared layout returns its own ImageButton field
     * for this role.
     */
    @Override
    public @NonNull ImageButton getVoiceButton() {
        final ViewBinding b = binding;
        switch (kind) {
            case 0: {
                final ActivityPrivateSpaceChatDetailBinding sb = (ActivityPrivateSpaceChatDetailBinding) b;
                final ImageButton voiceButton = sb.voiceButton;
                Intrinsics.checkNotNullExpressionValue(voiceButton, "ivVoice");
                return voiceButton;
            }
            default: {
                final ChatInputBinding sb = (ChatInputBinding) b;
                final ImageButton voiceButton = sb.emojiButton;
                Intrinsics.checkNotNullExpressionValue(voiceButton, "ivVoice");
                return voiceButton;
            }
        }
    }

    /**
     * Root of a nested bottom bar binding: bottomBar in the detail layout, tabsBinding in the
     * shared one.
     */
    @Override
    public @NonNull LinearLayout getBottomBarRoot() {
        final ViewBinding fb = binding;
        switch (kind) {
            case 0: {
                final ActivityPrivateSpaceChatDetailBinding fb2 = (ActivityPrivateSpaceChatDetailBinding) fb;
                final LinearLayout root = fb2.bottomBar.root;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
            default: {
                final ChatInputBinding fb2 = (ChatInputBinding) fb;
                final LinearLayout root = fb2.tabsBinding.rootView;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
    }

    /**
     * messageInputBar in the detail layout, rightPanel in the shared one.
     */
    @Override
    public @NonNull LinearLayout getMessageInputBar() {
        final ViewBinding b = binding;
        switch (kind) {
            case 0: {
                final ActivityPrivateSpaceChatDetailBinding ib = (ActivityPrivateSpaceChatDetailBinding) b;
                final LinearLayout messageInputBar = ib.messageInputBar;
                Intrinsics.checkNotNullExpressionValue(messageInputBar, "llMessageInputBar");
                return messageInputBar;
            }
            default: {
                final ChatInputBinding vb = (ChatInputBinding) b;
                final LinearLayout messageInputBar = vb.rightPanel;
                Intrinsics.checkNotNullExpressionValue(messageInputBar, "llMessageInputBar");
                return messageInputBar;
            }
        }
    }

    /**
     * As in getHoldToRecordButton, both bindings name this RecyclerView messageList.
     */
    @Override
    public @NonNull RecyclerView getMessageList() {
        final ViewBinding b = binding;
        switch (kind) {
            case 0: {
                final ActivityPrivateSpaceChatDetailBinding sb = (ActivityPrivateSpaceChatDetailBinding) b;
                final RecyclerView messageList = sb.messageList;
                Intrinsics.checkNotNullExpressionValue(messageList, "rvMessages");
                return messageList;
            }
            default: {
                final ChatInputBinding sb = (ChatInputBinding) b;
                final RecyclerView messageList = sb.messageList;
                Intrinsics.checkNotNullExpressionValue(messageList, "rvMessages");
                return messageList;
            }
        }
    }

    /**
     * The detail layout's morePanel or the shared layout's bottomPanel.
     */
    @Override
    public @NonNull LinearLayout getMorePanel() {
        final ViewBinding b = binding;
        switch (kind) {
            case 0: {
                final ActivityPrivateSpaceChatDetailBinding mb = (ActivityPrivateSpaceChatDetailBinding) b;
                final LinearLayout morePanel = mb.morePanel;
                Intrinsics.checkNotNullExpressionValue(morePanel, "llMorePanel");
                return morePanel;
            }
            default: {
                final ChatInputBinding mb = (ChatInputBinding) b;
                final LinearLayout morePanel = mb.bottomPanel;
                Intrinsics.checkNotNullExpressionValue(morePanel, "llMorePanel");
                return morePanel;
            }
        }
    }

    /**
     * The ViewPager2 comes from a nested binding in each layout, morePanelBinding or
     * mentionBinding, so that include must exist in both layouts.
     */
    @Override
    public @NonNull ViewPager2 getMorePager() {
        final ViewBinding b = binding;
        switch (kind) {
            case 0: {
                final ActivityPrivateSpaceChatDetailBinding mb = (ActivityPrivateSpaceChatDetailBinding) b;
                final ViewPager2 pager = mb.morePanelBinding.pager;
                Intrinsics.checkNotNullExpressionValue(pager, "vpMorePanel");
                return pager;
            }
            default: {
                final ChatInputBinding mb = (ChatInputBinding) b;
                final ViewPager2 pager = mb.mentionBinding.viewPager;
                Intrinsics.checkNotNullExpressionValue(pager, "vpMorePanel");
                return pager;
            }
        }
    }

    /**
     * Root of the whole binding in both cases, typed as LinearLayout. The two bindings expose it
     * under different field names.
     */
    @Override
    public @NonNull LinearLayout getRootView() {
        final ViewBinding b = binding;
        switch (kind) {
            case 0: {
                final ActivityPrivateSpaceChatDetailBinding ab = (ActivityPrivateSpaceChatDetailBinding) b;
                final LinearLayout root = ab.root;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
            default: {
                final ChatInputBinding ab = (ChatInputBinding) b;
                final LinearLayout root = ab.rootView;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
    }

    /**
     * Builds a new ChatWarningBannerViews from three views on every call, so callers get a fresh
     * wrapper each time and no null check runs on those views.
     */
    @Override
    public @NonNull ChatWarningBannerViews getWarningBanner() {
        final ViewBinding b = binding;
        switch (kind) {
            case 0: {
                final ActivityPrivateSpaceChatDetailBinding wb = (ActivityPrivateSpaceChatDetailBinding) b;
                // Arguments follow the detail layout's roles in order: banner container, message
                // text, close control.
                return new ChatWarningBannerViews(
                        wb.warningBanner,
                        wb.warningText,
                        wb.warningClose
                );
            }
            default: {
                final ChatInputBinding wb = (ChatInputBinding) b;
                return new ChatWarningBannerViews(
                        wb.actionPanel,
                        wb.countView,
                        wb.voiceButton
                );
            }
        }
    }

    /** The "new messages" jump bar over the message list. */
    public @NonNull LinearLayout jumpNewMessages() {
        // Reads the nested jumpBar root directly, picking the binding type with a ternary on kind.
        // It skips the null check the other getters apply.
        return kind == 0 ? ((ActivityPrivateSpaceChatDetailBinding) binding).jumpBar.root : ((ChatInputBinding) binding).jumpBar.root;
    }
}
