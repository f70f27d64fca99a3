package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of an own text or emoji row (chat view type 3): the bubble with its reply quote and thumbnail, avatar, selection mark, send state and time. */
public final class ItemLeftMessageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout flMessageContainer;
    public final FrameLayout flReplyThumb;
    public final ImageView ivAvatar;
    public final ImageView ivReplyThumb;
    public final ImageView ivReplyVideoPlay;
    public final ImageView ivSelectCheck;
    public final ImageView ivSendFailed;
    public final LinearLayout llMessageRow;
    public final LinearLayout llReplyQuote;
    public final ProgressBar pbSending;
    public final TextView tvMessage;
    public final TextView tvReplyQuote;
    public final TextView tvTime;

    public ItemLeftMessageBinding(ConstraintLayout root, LinearLayout flMessageContainer, FrameLayout flReplyThumb, ImageView ivAvatar, ImageView ivReplyThumb, ImageView ivReplyVideoPlay, ImageView ivSelectCheck, ImageView ivSendFailed, LinearLayout llMessageRow, LinearLayout llReplyQuote, ProgressBar pbSending, TextView tvMessage, TextView tvReplyQuote, TextView tvTime) {
        this.root = root;
        this.flMessageContainer = flMessageContainer;
        this.flReplyThumb = flReplyThumb;
        this.ivAvatar = ivAvatar;
        this.ivReplyThumb = ivReplyThumb;
        this.ivReplyVideoPlay = ivReplyVideoPlay;
        this.ivSelectCheck = ivSelectCheck;
        this.ivSendFailed = ivSendFailed;
        this.llMessageRow = llMessageRow;
        this.llReplyQuote = llReplyQuote;
        this.pbSending = pbSending;
        this.tvMessage = tvMessage;
        this.tvReplyQuote = tvReplyQuote;
        this.tvTime = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
