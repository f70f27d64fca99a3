package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.core.databinding.LayoutCoreShareCardBinding;
import include.MediaQuoteBinding;
import include.SecurityGuardCardBinding;
import include.VideoContentBinding;
import panel.ImageContentBinding;
import panel.LocationContentBinding;

/** Binding of an own message row with media content (chat view type 1): the bubble, every content include, the reply quote, avatar, selection mark, send state and time. */
public final class ItemConversationBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout flMessageContainer;
    public final IconTextRowBinding includeCallRecord;
    public final ContentCardBinding includeCard;
    public final ContentCardBinding includeFile;
    public final ImageContentBinding includeImage;
    public final LocationContentBinding includeLocation;
    public final MediaQuoteBinding includeReplyQuote;
    public final SecurityGuardCardBinding includeSecurityGuardCard;
    public final LayoutCoreShareCardBinding includeShareCard;
    public final VideoContentBinding includeVideo;
    public final IconTextRowBinding includeVoice;
    public final ImageView ivAvatar;
    public final ImageView ivSelectCheck;
    public final ImageView ivSendFailed;
    public final LinearLayout llMessageRow;
    public final ProgressBar pbSending;
    public final TextView tvMessage;
    public final TextView tvTime;

    public ItemConversationBinding(LinearLayout root, FrameLayout flMessageContainer, IconTextRowBinding includeCallRecord, ContentCardBinding includeCard, ContentCardBinding includeFile, ImageContentBinding includeImage, LocationContentBinding includeLocation, MediaQuoteBinding includeReplyQuote, SecurityGuardCardBinding includeSecurityGuardCard, LayoutCoreShareCardBinding includeShareCard, VideoContentBinding includeVideo, IconTextRowBinding includeVoice, ImageView ivAvatar, ImageView ivSelectCheck, ImageView ivSendFailed, LinearLayout llMessageRow, ProgressBar pbSending, TextView tvMessage, TextView tvTime) {
        this.root = root;
        this.flMessageContainer = flMessageContainer;
        this.includeCallRecord = includeCallRecord;
        this.includeCard = includeCard;
        this.includeFile = includeFile;
        this.includeImage = includeImage;
        this.includeLocation = includeLocation;
        this.includeReplyQuote = includeReplyQuote;
        this.includeSecurityGuardCard = includeSecurityGuardCard;
        this.includeShareCard = includeShareCard;
        this.includeVideo = includeVideo;
        this.includeVoice = includeVoice;
        this.ivAvatar = ivAvatar;
        this.ivSelectCheck = ivSelectCheck;
        this.ivSendFailed = ivSendFailed;
        this.llMessageRow = llMessageRow;
        this.pbSending = pbSending;
        this.tvMessage = tvMessage;
        this.tvTime = tvTime;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
