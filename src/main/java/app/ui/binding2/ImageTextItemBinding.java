package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the icon and label of a ConstraintLayout-rooted layout. getRoot() returns the root, not either
 * child.
 */
public final class ImageTextItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView iconImage;

    public final TextView labelText;

    public ImageTextItemBinding(
            ConstraintLayout rootView,
            ImageView iconImage,
            TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
