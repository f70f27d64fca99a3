package bindings;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Friend row of the private-space contacts: avatar, initial over the fallback avatar, name and remark.
 */
public final class FriendContactBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivAvatar;
    public final TextView tvInitial;
    public final TextView nameText;
    public final TextView remarkText;

    public FriendContactBinding(ConstraintLayout rootView, ImageView ivAvatar, TextView tvInitial, TextView nameText, TextView remarkText) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvInitial = tvInitial;
        this.nameText = nameText;
        this.remarkText = remarkText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
