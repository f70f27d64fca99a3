package bindings;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Friend row of the contacts list (item_contact_friend): avatar, spirit badge and name. */
public final class ContactFriendItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView avatarImage;
    public final ImageView spiritBadgeImage;
    public final TextView nameText;

    public ContactFriendItemBinding(ConstraintLayout rootLayout, ImageView avatarImage, ImageView spiritBadgeImage, TextView nameText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.spiritBadgeImage = spiritBadgeImage;
        this.nameText = nameText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
