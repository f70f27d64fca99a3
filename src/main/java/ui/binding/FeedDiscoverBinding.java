package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Nests a TabHeaderBinding above a ViewPager2. b() returns the outer ConstraintLayout, not the tab
 * header's root.
 */
public final class FeedDiscoverBinding implements u2.a_2 {
    public final ConstraintLayout root;
    public final TabHeaderBinding headerBinding;
    public final ViewPager2 pager;

    public FeedDiscoverBinding(ConstraintLayout root, TabHeaderBinding headerBinding, ViewPager2 pager) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.pager = pager;
    }

    @Override
    public final View b() {
        return root;
    }

}
