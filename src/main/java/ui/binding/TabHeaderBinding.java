/*
 * Binds a header of an icon and a TabLayout: bind(View) finds both by ID, icon first, and wraps
 * them with the view cast to ConstraintLayout.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Holds a ConstraintLayout root with an icon and a TabLayout, and FeedDiscoverBinding embeds it.
 */
public final class TabHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView logoImage;
    public final TabLayout tabDiscover;

    /**
     * Stores the icon as logoImage and the tab layout as tabDiscover without checks.
     */
    public TabHeaderBinding(ConstraintLayout root, ImageView icon, TabLayout tabLayout) {
        this.root = root;
        this.logoImage = icon;
        this.tabDiscover = tabLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static TabHeaderBinding bind(View view) {
        int id = 0;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131362738);
        if (icon != null) {
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, 2131364233);
            if (tabLayout != null) {
                // The root cast throws ClassCastException if the view is not a ConstraintLayout,
                // after both children were found.
                return new TabHeaderBinding((ConstraintLayout) view, icon, tabLayout);
            }
            id = 2131364233;
        } else {
            id = 2131362738;
        }

        // When both children are missing, only the icon's ID is reported, because the tab lookup
        // never runs.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
