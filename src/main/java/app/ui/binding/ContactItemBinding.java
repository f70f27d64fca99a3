package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** A contact row: avatar, spirit badge, name and subtitle under a ConstraintLayout root. */
public final class ContactItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivAvatar;
    public final ImageView ivSpiritBadge;
    public final TextView nameText;
    public final TextView subtitleText;

    public ContactItemBinding(ConstraintLayout root, ImageView ivAvatar, ImageView ivSpiritBadge, TextView nameText,
            TextView subtitleText) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.ivSpiritBadge = ivSpiritBadge;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
