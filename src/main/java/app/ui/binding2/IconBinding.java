/*
 * Holds an icon-and-label layout: a LinearLayout root, an ImageView and a TextView, exposed
 * through getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class IconBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView iconView;

    public final TextView labelView;

    /**
     * The icon comes before the root in the parameter list, unlike the field order, so callers
     * must pass arguments in that order.
     */
    public IconBinding(ImageView iconView, LinearLayout rootView, TextView labelView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
