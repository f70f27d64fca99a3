package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ixrivel.feature.mall.widget.MallHomeSwipeRefreshLayout;
import com.ixrivel.feature.mall.widget.NonSwipeableViewPager;

import app.guide.binding.InviteSheetBinding;
import app.ui.binding.FrameItemBinding;
import ui.binding.ContentBinding2;
import ui.binding.MallSkeletonBinding;

/**
 * getRoot returns the outer FrameLayout, not the app bar or the refresh layout. Nested bindings
 * such as headerHolder, bannerHolder and sectionHolder are held as bindings, not views.
 */
public final class MallHomeBinding implements ViewBinding {
    public final MallHeaderBinding2 headerHolder;
    public final FrameItemBinding bannerHolder;
    public final LinearLayout tabContainer;
    public final MallSkeletonBinding firstCategoryHolder;
    public final LinearLayout categoryContainer;
    public final HorizontalScrollView scrollView;
    public final LinearLayout listContainer;
    public final MallSkeletonBinding secondCategoryHolder;
    public final ContentBinding2 sectionHolder;
    public final InviteSheetBinding productHolder;
    public final View emptyView;
    public final MallHomeSwipeRefreshLayout refreshLayout;
    public final SlidingTabLayout tabLayout;
    public final View dividerView;
    public final NonSwipeableViewPager viewPager;
    public final FrameLayout rootView;
    public final AppBarLayout appBarLayout;
    public final ImageView imageView;

    /**
     * Several parameters share a type: three LinearLayouts, two MallSkeletonBinding holders, and
     * two plain Views. Swapped positions therefore compile silently, so pass arguments exactly in
     * this order.
     */
    public MallHomeBinding(FrameLayout rootView, AppBarLayout appBarLayout, ImageView imageView, MallHeaderBinding2 headerHolder, FrameItemBinding bannerHolder, LinearLayout tabContainer, MallSkeletonBinding firstCategoryHolder, LinearLayout categoryContainer, HorizontalScrollView scrollView, LinearLayout listContainer, MallSkeletonBinding secondCategoryHolder, ContentBinding2 sectionHolder, InviteSheetBinding productHolder, View emptyView, MallHomeSwipeRefreshLayout refreshLayout, SlidingTabLayout tabLayout, View dividerView, NonSwipeableViewPager viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.imageView = imageView;
        this.headerHolder = headerHolder;
        this.bannerHolder = bannerHolder;
        this.tabContainer = tabContainer;
        this.firstCategoryHolder = firstCategoryHolder;
        this.categoryContainer = categoryContainer;
        this.scrollView = scrollView;
        this.listContainer = listContainer;
        this.secondCategoryHolder = secondCategoryHolder;
        this.sectionHolder = sectionHolder;
        this.productHolder = productHolder;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.dividerView = dividerView;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
