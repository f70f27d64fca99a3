package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Nests a TabHeaderBinding above a ViewPager2. getRoot() returns the outer ConstraintLayout, not the tab
 * header's root.
 */
public final class FeedDiscoverBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TabHeaderBinding headerBinding;
    public final ViewPager2 pager;

    public FeedDiscoverBinding(ConstraintLayout root, TabHeaderBinding headerBinding, ViewPager2 pager) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
