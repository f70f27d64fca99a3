package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import u2.a_2;

/**
 * Holds an icon and a label with a ConstraintLayout root. b() returns the root, not either child.
 */
public final class ImageTextRowBinding implements a_2 {
    public final ConstraintLayout rootLayout;

    public final ImageView ivAvatar;

    public final TextView labelText;

    public ImageTextRowBinding(
            ConstraintLayout rootLayout,
            ImageView ivAvatar,
            TextView labelText) {
        this.rootLayout = rootLayout;
        this.ivAvatar = ivAvatar;
        this.labelText = labelText;
    }

    @Override
    public final View b() {
        return rootLayout;
    }

}
