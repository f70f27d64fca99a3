/*
 * Binds a tab-and-pager layout whose LinearLayout root holds a tab strip and a ViewPager2. Two
 * factories look up these children under different ids, and both throw with the resource name of
 * the first child that is missing. The resulting bindings have the same shape whichever factory
 * built them.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import views.ViewFinder;

public final class PagerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout tabLayout;

    public final ViewPager2 viewPager;

    public PagerBinding(LinearLayout rootView, LinearLayout tabLayout, ViewPager2 viewPager, int i) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Looks up the tab strip first and then the pager, so a layout missing both reports the tab
     * strip id.
     */
    public static PagerBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131363595;
            LinearLayout tabLayout = (LinearLayout) ViewFinder.findChild(id, rootView);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131365338;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findChild(id, rootView);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast runs only after both lookups succeed; a root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout rootView_ = (LinearLayout) rootView;
            PagerBinding binding = new PagerBinding(rootView_, tabLayout, viewPager, 0);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same steps as bind, but with a different pair of ids for the tab strip and the pager.
     */
    public static PagerBinding bindSecondary(View rootView) {
        int id;
        missingId: {
            id = 2131363319;
            LinearLayout tabLayout = (LinearLayout) ViewFinder.findChild(id, rootView);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131365341;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findChild(id, rootView);
            if (viewPager == null) {
                break missingId;
            }

            LinearLayout rootView_ = (LinearLayout) rootView;
            PagerBinding binding = new PagerBinding(rootView_, tabLayout, viewPager, 1);
            return binding;
        }
        // Reached only by a break; id holds the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
