package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Row of the private space's message list (item_private_space_message): the swipe row, its content
 * part and the pin/delete menu. PrivateSpaceMessagesAdapter looks the views up and builds it.
 */
public final class PrivateSpaceMessageBinding implements ViewBinding {
    public final SwipeMenuLayout rootView;

    public final RelativeLayout contentLayout;

    public final ImageView ivAvatar;

    public final ImageView ivMuted;

    public final View mutedUnreadDot;

    public final LinearLayout mutedLayout;

    public final TextView tvAvatarInitial;

    public final TextView tvDelete;

    public final TextView tvTag;

    public final TextView tvContent;

    public final TextView tvPin;

    public final TextView tvTime;

    public final TextView tvUnreadCount;

    public final TextView tvTitle;

    public PrivateSpaceMessageBinding(SwipeMenuLayout rootView, RelativeLayout contentLayout, ImageView ivAvatar,
            ImageView ivMuted, View mutedUnreadDot, LinearLayout mutedLayout, TextView tvAvatarInitial,
            TextView tvDelete, TextView tvTag, TextView tvContent, TextView tvPin, TextView tvTime,
            TextView tvUnreadCount, TextView tvTitle) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.ivAvatar = ivAvatar;
        this.ivMuted = ivMuted;
        this.mutedUnreadDot = mutedUnreadDot;
        this.mutedLayout = mutedLayout;
        this.tvAvatarInitial = tvAvatarInitial;
        this.tvDelete = tvDelete;
        this.tvTag = tvTag;
        this.tvContent = tvContent;
        this.tvPin = tvPin;
        this.tvTime = tvTime;
        this.tvUnreadCount = tvUnreadCount;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
