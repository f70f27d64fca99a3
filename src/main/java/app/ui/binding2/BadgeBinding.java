/*
 * Holds the views of a badge layout: a LinearLayout root with an icon ImageView and a label
 * TextView, exposed through getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class BadgeBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView iconView;

    public final TextView labelView;

    /**
     * Takes the icon first and the root second, which differs from the field order, so callers
     * must pass arguments in this order.
     */
    public BadgeBinding(ImageView iconView, LinearLayout rootView, TextView labelView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
