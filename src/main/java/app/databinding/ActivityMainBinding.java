package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Main screen: the tab fragments' container, the bottom navigation bar with its four tabs and the
 * IM unread badge, and the main FAB.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FragmentContainerView fragmentContainer;
    public final LinearLayout bottomNavBar;
    public final TextView tabIm;
    public final TextView tabFeed;
    public final TextView tabMall;
    public final TextView tabMine;
    public final TextView imBadge;
    public final ImageView mainFab;

    public ActivityMainBinding(ConstraintLayout root, FragmentContainerView fragmentContainer, LinearLayout bottomNavBar,
            TextView tabIm, TextView tabFeed, TextView tabMall, TextView tabMine, TextView imBadge, ImageView mainFab) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.bottomNavBar = bottomNavBar;
        this.tabIm = tabIm;
        this.tabFeed = tabFeed;
        this.tabMall = tabMall;
        this.tabMine = tabMine;
        this.imBadge = imBadge;
        this.mainFab = mainFab;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
