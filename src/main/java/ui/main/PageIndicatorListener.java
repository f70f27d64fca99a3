/*
 * Keeps the indicator dots in step with a ViewPager2. On each page selection it passes
 * indicatorLayout and selectedResId to ViewPagerUtils.updateIndicators.
 */
package ui.main;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class PageIndicatorListener extends ViewPager2.OnPageChangeCallback {

    public final LinearLayout indicatorLayout;

    public final int selectedResId;

    public PageIndicatorListener(
            final LinearLayout indicatorLayout,
            final int selectedResId
    ) {
        super();
        this.indicatorLayout = indicatorLayout;
        this.selectedResId = selectedResId;
    }

    public final void onPageSelected(final int position) {
        // The count is read again on each selection, so if it changes, the dots are rebuilt to
        // match.
        int count = EntryCard.countProvider.count();
        ViewPagerUtils.updateIndicators(indicatorLayout, count, position, selectedResId);
    }
}
