package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of another member's text or emoji row (chat view type 4): the bubble with its reply quote and thumbnail, avatar, selection mark, unread voice dot, sender name and time. */
public final class ItemLeftMessageEstateRoomBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout flMessageContainer;
    public final FrameLayout flReplyThumb;
    public final ImageView ivAvatar;
    public final ImageView ivReplyThumb;
    public final ImageView ivReplyVideoPlay;
    public final ImageView ivSelectCheck;
    public final View ivVoiceUnread;
    public final LinearLayout llMessageRow;
    public final LinearLayout llReplyQuote;
    public final TextView tvMessage;
    public final TextView tvReplyQuote;
    public final TextView tvSenderName;
    public final TextView tvTime;

    public ItemLeftMessageEstateRoomBinding(ConstraintLayout root, LinearLayout flMessageContainer, FrameLayout flReplyThumb, ImageView ivAvatar, ImageView ivReplyThumb, ImageView ivReplyVideoPlay, ImageView ivSelectCheck, View ivVoiceUnread, LinearLayout llMessageRow, LinearLayout llReplyQuote, TextView tvMessage, TextView tvReplyQuote, TextView tvSenderName, TextView tvTime) {
        this.root = root;
        this.flMessageContainer = flMessageContainer;
        this.flReplyThumb = flReplyThumb;
        this.ivAvatar = ivAvatar;
        this.ivReplyThumb = ivReplyThumb;
        this.ivReplyVideoPlay = ivReplyVideoPlay;
        this.ivSelectCheck = ivSelectCheck;
        this.ivVoiceUnread = ivVoiceUnread;
        this.llMessageRow = llMessageRow;
        this.llReplyQuote = llReplyQuote;
        this.tvMessage = tvMessage;
        this.tvReplyQuote = tvReplyQuote;
        this.tvSenderName = tvSenderName;
        this.tvTime = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
