/*
 * Keeps the feed header theme, status bar and video playback in step with the ViewPager2 pager.
 * While scrolling, the header theme is blended frame by frame. The full theme, the status bar and
 * playback are applied only when the pager is idle, either after a scroll settles or when a page
 * is selected without scrolling.
 */
package app.feed.discover;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.main.shell.MainBottomHost;

import com.ixrivel.feature.feed.ui.FeedDiscoverFragment;

public final class FeedPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final /* synthetic */ FeedDiscoverFragment fragment;

    public FeedPageChangeCallback(FeedDiscoverFragment feedDiscoverFragment) {
        this.fragment = feedDiscoverFragment;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrollStateChanged(int i) {
        // Only state 0, idle, does any work here; dragging and settling states return at once.
        if (i != 0) {
            return;
        }
        FeedDiscoverFragment fragment = this.fragment;
        // Reads the pager's current item instead of a stored index, because the scroll may have
        // settled on any page.
        int currentItem = fragment.getBinding().pager.getCurrentItem();
        fragment.applyHeaderTheme(currentItem);
        fragment.updateStatusBarForTab(currentItem);
        fragment.dispatchVideoPlayback();
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int i, float f, int i2) {
        FeedDiscoverFragment fragment = this.fragment;
        // The blend amount comes from videoThemeProgress(position, offset) and is applied against
        // the current item on every scroll frame.
        fragment.applyHeaderThemeBlend(fragment.videoThemeProgress(i, f), fragment.getBinding().pager.getCurrentItem());
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int i) {
        FeedDiscoverFragment fragment = this.fragment;
        fragment.requestLocationIfNeededForTab(i);
        FragmentActivity activity = fragment.getActivity();
        MainBottomHost mainBottomHost = activity instanceof MainBottomHost ? (MainBottomHost) activity : null;
        if (mainBottomHost != null) {
            mainBottomHost.requestMainBottomInsets();
        }
        // A selection made while the pager is still scrolling is finished later by the idle branch
        // of onPageScrollStateChanged.
        if (fragment.getBinding().pager.getScrollState() == 0) {
            fragment.applyHeaderTheme(i);
            fragment.updateStatusBarForTab(i);
            fragment.dispatchVideoPlayback();
        }
    }
}
