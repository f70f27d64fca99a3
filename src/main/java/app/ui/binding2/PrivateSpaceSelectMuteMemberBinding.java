package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Row of the select-members-to-mute list: avatar, check mark and member name.
 */
public final class PrivateSpaceSelectMuteMemberBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivAvatar;
    public final ImageView ivCheck;
    public final TextView tvName;

    public PrivateSpaceSelectMuteMemberBinding(ConstraintLayout rootView, ImageView ivAvatar, ImageView ivCheck, TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivCheck = ivCheck;
        this.tvName = tvName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
