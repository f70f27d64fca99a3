package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** Contact row of the IM home search: avatar, spirit badge, name and subtitle. */
public final class ContactItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView ivAvatar;
    public final ImageView ivSpiritBadge;
    public final TextView nameText;
    public final TextView subtitleText;

    public ContactItemBinding(ConstraintLayout rootLayout, ImageView ivAvatar, ImageView ivSpiritBadge,
            TextView nameText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.ivAvatar = ivAvatar;
        this.ivSpiritBadge = ivSpiritBadge;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
