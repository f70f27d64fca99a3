/*
 * Holds the views of a chat input area, including a record button, a mention-aware edit text,
 * several image buttons, panels, a message list and nested bindings for included layouts. The
 * constructor fills the final fields. A second group of mutable fields for other parts of the chat
 * screen is filled only after construction.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.feature.im.shared.chat.mention.ChatMentionEditText;
import com.ixrivel.feature.im.voice.wx.WxRecordButton;

import ui.binding.ProductListBinding;
import ui.binding.MallSkeletonBinding;
import app.ui.binding.IncludeTitleBarBinding;

public final class ChatInputBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final WxRecordButton recordButton;

    public final TextView titleView;

    public final ChatMentionEditText inputField;

    /**
     * The nested bindings each wrap an included layout and expose its own root through their
     * getRoot.
     */
    public final TabBinding tabsBinding;

    public final MallSkeletonBinding panelBinding;

    public final ImageButton sendButton;

    public final ImageButton attachButton;

    public final ImageButton emojiButton;

    public final ImageButton voiceButton;

    public final EmojiPanelBinding emojiBinding;

    public final PagerBinding mentionBinding;

    public final ProductListBinding menuBinding;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final LinearLayout bottomPanel;

    public final LinearLayout quotePanel;

    public final LinearLayout actionPanel;

    public final RecyclerView messageList;

    public final IncludeTitleBarBinding footerBinding;

    public final TextView hintView;

    public final TextView countView;

    /** Parts of the chat screen outside the input, set by ActivityChatDetailBindingInflater. */
    public ChatStickerPanelBinding stickerPanel;
    /**
     * Like stickerPanel, these fields are not final and are not constructor parameters, so each
     * holds null until assigned after construction; check for null before using them.
     */
    public ChatQuoteBarBinding quoteBar;
    public ChatMoreIndicatorBinding moreIndicator;
    public ChatJumpBarBinding jumpBar;
    public ChatTitleBarBinding titleLayout;
    public footer.SelectionFooterBinding selectionFooter;
    /**
     * The non-friend banner is kept as a bare layout and text view rather than as a nested
     * binding.
     */
    public LinearLayout llNonFriendLimitBanner;
    public TextView tvNonFriendLimitBanner;

    /**
     * Stores every argument as given, with no null checks; none of the mutable screen-part fields
     * are touched here.
     */
    public ChatInputBinding(LinearLayout rootView,
            WxRecordButton recordButton,
            TextView titleView,
            ChatMentionEditText inputField,
            TabBinding tabsBinding,
            MallSkeletonBinding panelBinding,
            ImageButton sendButton,
            ImageButton attachButton,
            ImageButton emojiButton,
            ImageButton voiceButton,
            EmojiPanelBinding emojiBinding,
            PagerBinding mentionBinding,
            ProductListBinding menuBinding,
            LinearLayout leftPanel,
            LinearLayout rightPanel,
            LinearLayout bottomPanel,
            LinearLayout quotePanel,
            LinearLayout actionPanel,
            RecyclerView messageList,
            IncludeTitleBarBinding footerBinding,
            TextView hintView,
            TextView countView) {
        this.rootView = rootView;
        this.recordButton = recordButton;
        this.titleView = titleView;
        this.inputField = inputField;
        this.tabsBinding = tabsBinding;
        this.panelBinding = panelBinding;
        this.sendButton = sendButton;
        this.attachButton = attachButton;
        this.emojiButton = emojiButton;
        this.voiceButton = voiceButton;
        this.emojiBinding = emojiBinding;
        this.mentionBinding = mentionBinding;
        this.menuBinding = menuBinding;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.bottomPanel = bottomPanel;
        this.quotePanel = quotePanel;
        this.actionPanel = actionPanel;
        this.messageList = messageList;
        this.footerBinding = footerBinding;
        this.hintView = hintView;
        this.countView = countView;
    }

    /**
     * Returns only the input root, not the roots of the screen parts assigned later.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
