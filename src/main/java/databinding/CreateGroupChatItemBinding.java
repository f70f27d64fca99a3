package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for item_create_group_chat, one friend row of the member picker; the row adapter
 * (CreateGroupChatAdapter) looks the views up and builds it.
 */
public final class CreateGroupChatItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivAvatar;
    public final ImageView selectedImage;
    public final TextView nameText;

    public CreateGroupChatItemBinding(ConstraintLayout rootView, ImageView ivAvatar, ImageView selectedImage, TextView nameText) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.selectedImage = selectedImage;
        this.nameText = nameText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
