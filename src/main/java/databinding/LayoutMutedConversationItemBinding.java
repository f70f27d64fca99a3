package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature_im.R;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout_muted_conversation_item, one row of the muted conversations list.
 */
public final class LayoutMutedConversationItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivAvatar;
    public final ImageView ivSpiritBadge;
    public final ImageView muteIcon;
    public final ImageView statusIcon;
    public final TextView tvPreview;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final View unreadBadge;

    public LayoutMutedConversationItemBinding(LinearLayout rootView, ImageView ivAvatar, ImageView ivSpiritBadge, ImageView muteIcon, ImageView statusIcon, TextView tvPreview, TextView tvTime, TextView tvTitle, View unreadBadge) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivSpiritBadge = ivSpiritBadge;
        this.muteIcon = muteIcon;
        this.statusIcon = statusIcon;
        this.tvPreview = tvPreview;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.unreadBadge = unreadBadge;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutMutedConversationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_muted_conversation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LayoutMutedConversationItemBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.ivAvatar), ViewBindings.findChildViewById(root, R.id.ivSpiritBadge),
                ViewBindings.findChildViewById(root, R.id.muteIcon), ViewBindings.findChildViewById(root, R.id.statusIcon),
                ViewBindings.findChildViewById(root, R.id.tvPreview), ViewBindings.findChildViewById(root, R.id.tvTime),
                ViewBindings.findChildViewById(root, R.id.tvTitle), ViewBindings.findChildViewById(root, R.id.unreadBadge));
    }
}
