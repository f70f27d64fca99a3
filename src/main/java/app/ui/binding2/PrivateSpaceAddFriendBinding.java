package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.app.R;

/**
 * Row of the private-space add-friend candidate list: selection icon, avatar, name, subtitle and
 * the "added" tag.
 */
public final class PrivateSpaceAddFriendBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView selectImage;
    public final ImageView ivAvatar;
    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView tvAdded;

    public PrivateSpaceAddFriendBinding(LinearLayout rootView, ImageView selectImage, ImageView ivAvatar, TextView nameText, TextView subtitleText, TextView tvAdded) {
        this.rootView = rootView;
        this.selectImage = selectImage;
        this.ivAvatar = ivAvatar;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.tvAdded = tvAdded;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static PrivateSpaceAddFriendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_private_space_add_friend_candidate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ImageView selectImage = ViewBindings.findChildViewById(root, R.id.select_image);
        ImageView ivAvatar = ViewBindings.findChildViewById(root, R.id.iv_avatar);
        TextView nameText = ViewBindings.findChildViewById(root, R.id.name_text);
        TextView subtitleText = ViewBindings.findChildViewById(root, R.id.subtitle_text);
        TextView tvAdded = ViewBindings.findChildViewById(root, R.id.tv_added);
        if (selectImage == null || ivAvatar == null || nameText == null || subtitleText == null || tvAdded == null) {
            throw new NullPointerException("Missing required view in item_private_space_add_friend_candidate");
        }
        return new PrivateSpaceAddFriendBinding((LinearLayout) root, selectImage, ivAvatar, nameText, subtitleText, tvAdded);
    }
}
