/*
 * Inflates one option row and exposes its icon, title and badge. inflate() builds and optionally
 * attaches the view tree, and the constructor only stores references.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageLinearBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView iconImage;

    public final LinearLayout itemRoot;

    public final TextView itemTvTitle;

    public final TextView itemTvBadge;

    /**
     * The parameter order differs from the field order: the icon comes first and the root second.
     * itemRoot is set to the same root object, so both fields name one view.
     */
    public ImageLinearBinding(
            ImageView iconImage,
            LinearLayout rootView,
            TextView labelText,
            TextView valueText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.itemRoot = rootView;
        this.itemTvTitle = labelText;
        this.itemTvBadge = valueText;
    }

    /** One option row: its title, an optional badge under it and the selection icon. */
    public static ImageLinearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the row itself rather than the parent. The
        // row is then added by hand only when attachToParent is true.
        View root = inflater.inflate(com.ixrivel.feature_im.R.layout.item_private_space_auto_lock_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Children are found with plain findViewById and are not checked, so a layout without one
        // of these ids leaves that field null instead of throwing.
        return new ImageLinearBinding(
                root.findViewById(com.ixrivel.feature_im.R.id.iconImage),
                (LinearLayout) root,
                root.findViewById(com.ixrivel.feature_im.R.id.itemTvTitle),
                root.findViewById(com.ixrivel.feature_im.R.id.itemTvBadge));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
