package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an icon and a label with a ConstraintLayout root. getRoot() returns the root, not either child.
 */
public final class ImageTextRowBinding implements ViewBinding {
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
    public final View getRoot() {
        return rootLayout;
    }

}
