package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for one row of the join-group list: avatar, check mark and name; the row itself carries
 * the selection background. JoinConversationGroupAdapter builds it.
 */
public final class JoinGroupItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final ImageView ivAvatar;

    public final ImageView ivCheck;

    public final LinearLayout checkBackground;

    public final TextView nameText;

    public JoinGroupItemBinding(LinearLayout rootLayout, ImageView ivAvatar, ImageView ivCheck,
            LinearLayout checkBackground, TextView nameText) {
        this.rootLayout = rootLayout;
        this.ivAvatar = ivAvatar;
        this.ivCheck = ivCheck;
        this.checkBackground = checkBackground;
        this.nameText = nameText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
