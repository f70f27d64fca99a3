package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.feature.im.shared.chat.mention.ChatMentionEditText;
import com.ixrivel.feature.im.voice.wx.WxRecordButton;
import com.ixrivel.feature_im.R;

import footer.SelectionFooterBinding;

/**
 * Binding for the private-space chat screen: its title bar (single and group titles, selection
 * actions), the message list with its jump bar and warning banner, and the input area (input bar,
 * record button, quote bar, emoji, sticker and more panels, selection footer).
 */
public final class ActivityPrivateSpaceChatDetailBinding implements ViewBinding {
    public final LinearLayout root;
    public final View layoutToolbarContainer;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final LinearLayout layoutGroupTitle;
    public final ImageView ivGroupAvatar;
    public final TextView tvGroupTitle;
    public final ImageView ivMore;
    public final TextView tvCancelSelection;
    public final TextView tvSelectionAction;
    public final LinearLayout warningBanner;
    public final TextView warningText;
    public final View warningClose;
    public final RecyclerView messageList;
    public final ChatJumpBarBinding jumpBar;
    public final PrivateChatBottomBarBinding bottomBar;
    public final ChatQuoteBarBinding quoteBar;
    public final LinearLayout inputContainer;
    public final LinearLayout messageInputBar;
    public final ImageButton voiceButton;
    public final ChatMentionEditText messageInput;
    public final WxRecordButton recordButton;
    public final ImageButton emojiButton;
    public final ImageButton moreButton;
    public final TextView sendButton;
    public final PrivateChatEmojiPanelBinding emojiPanelBinding;
    public final ChatStickerPanelBinding stickerPanel;
    public final LinearLayout morePanel;
    public final PrivateChatMorePanelBinding morePanelBinding;
    public final ChatMoreIndicatorBinding moreIndicator;
    public final SelectionFooterBinding selectionFooter;

    public ActivityPrivateSpaceChatDetailBinding(LinearLayout root) {
        this.root = root;
        this.layoutToolbarContainer = root.findViewById(R.id.layoutToolbarContainer);
        this.ivBack = root.findViewById(R.id.ivBack);
        this.tvTitle = root.findViewById(R.id.tvTitle);
        this.layoutGroupTitle = root.findViewById(R.id.layoutGroupTitle);
        this.ivGroupAvatar = root.findViewById(R.id.ivGroupAvatar);
        this.tvGroupTitle = root.findViewById(R.id.tvGroupTitle);
        this.ivMore = root.findViewById(R.id.ivMore);
        this.tvCancelSelection = root.findViewById(R.id.tvCancelSelection);
        this.tvSelectionAction = root.findViewById(R.id.tvSelectionAction);
        this.warningBanner = root.findViewById(R.id.llNonFriendLimitBanner);
        this.warningText = root.findViewById(R.id.tvNonFriendLimitBanner);
        this.warningClose = root.findViewById(R.id.ivNonFriendLimitBannerClose);
        this.messageList = root.findViewById(R.id.rvChatMessages);
        this.jumpBar = ChatJumpBarBinding.bind(root.findViewById(R.id.layoutJumpBar));
        this.bottomBar = PrivateChatBottomBarBinding.bind(root.findViewById(R.id.layoutBottomBar));
        this.quoteBar = ChatQuoteBarBinding.bind(root.findViewById(R.id.layoutQuoteBar));
        this.inputContainer = root.findViewById(R.id.layoutInputContainer);
        this.messageInputBar = root.findViewById(R.id.layoutMessageInputBar);
        this.voiceButton = root.findViewById(R.id.btnVoice);
        this.messageInput = root.findViewById(R.id.etMessage);
        this.recordButton = root.findViewById(R.id.btnHoldToRecord);
        this.emojiButton = root.findViewById(R.id.btnEmoji);
        this.moreButton = root.findViewById(R.id.btnMore);
        this.sendButton = root.findViewById(R.id.btnSend);
        this.emojiPanelBinding = PrivateChatEmojiPanelBinding.bind(root.findViewById(R.id.layoutEmojiPanel));
        this.stickerPanel = ChatStickerPanelBinding.bind(root.findViewById(R.id.layoutStickerPanel));
        this.morePanel = root.findViewById(R.id.layoutMorePanel);
        this.morePanelBinding = PrivateChatMorePanelBinding.bind(root.findViewById(R.id.layoutMorePager));
        this.moreIndicator = ChatMoreIndicatorBinding.bind(root.findViewById(R.id.layoutMoreIndicator));
        this.selectionFooter = SelectionFooterBinding.bind(root.findViewById(R.id.layoutSelectionFooter));
    }

    public static ActivityPrivateSpaceChatDetailBinding inflate(LayoutInflater inflater) {
        return new ActivityPrivateSpaceChatDetailBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_private_space_chat_detail, null, false));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
