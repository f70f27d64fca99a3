package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.app.R;
import androidx.viewbinding.ViewBinding;

/**
 * Row of the follow/fans list: avatar, nickname, signature, action button and the divider below.
 */
public final class FriendRequestComponent implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivAvatar;
    public final TextView nickname;
    public final TextView signature;
    public final TextView actionButton;
    public final View divider;

    public FriendRequestComponent(LinearLayout rootView, ImageView ivAvatar, TextView nickname, TextView signature, TextView actionButton, View divider) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.nickname = nickname;
        this.signature = signature;
        this.actionButton = actionButton;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FriendRequestComponent inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_social_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ImageView ivAvatar = ViewBindings.findChildViewById(root, R.id.iv_avatar);
        TextView nickname = ViewBindings.findChildViewById(root, R.id.nickname);
        TextView signature = ViewBindings.findChildViewById(root, R.id.signature);
        TextView actionButton = ViewBindings.findChildViewById(root, R.id.action_button);
        View divider = ViewBindings.findChildViewById(root, R.id.divider);
        if (ivAvatar == null || nickname == null || signature == null || actionButton == null || divider == null) {
            throw new NullPointerException("Missing required view in item_user_social_list");
        }
        return new FriendRequestComponent((LinearLayout) root, ivAvatar, nickname, signature, actionButton, divider);
    }
}
