/*
 * Groups the views of one inflated mall home layout so callers reach each part through a final
 * field instead of repeated lookups. Creation goes through inflate, which hands the work to a
 * shared inflater object and returns what it builds, while the constructor only stores its
 * eighteen arguments. Nothing here checks for nulls or changes a field after construction, so
 * every field keeps the reference it was given for the life of the object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ixrivel.feature.mall.widget.MallHomeSwipeRefreshLayout;
import com.ixrivel.feature.mall.widget.NonSwipeableViewPager;

import app.mall.main.MallMainBindingInflater;
import mallbinding.ContentBinding;
import mallbinding.MallErrorBinding;
import mallbinding.MallHomeSkeletonBinding;
import mallbinding.MallMenuContentBinding;
import mallbinding.MallSearchRowBinding;
import mallbinding.MerchantBannerBinding;

/**
 * Binding of fragment_mall_main. getRoot returns the outer FrameLayout, not the app bar or the
 * refresh layout. Nested sections (menus, banner, search row, skeleton, error page) are held as
 * bindings, not views.
 */
public final class MallHomeBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View statusBarView;
    public final MallHomeSwipeRefreshLayout swipeMallHome;
    public final AppBarLayout mallAppBar;
    public final View mallHeaderContent;
    public final View mallSearchBg;
    public final MallSearchRowBinding mallSearchRow;
    public final MallMenuContentBinding linearContent;
    public final ContentBinding layoutBannerSection;
    public final MerchantBannerBinding merchantBannerContent;
    /**
     * The tab bar, its indicator image, the horizontal sub-category strip and the pager are
     * independent fields; nothing in this class links the tab layout to the pager, so any such
     * link is made by the code that uses this binding.
     */
    public final LinearLayout categoryTabBar;
    public final SlidingTabLayout tabMallCategory;
    public final ImageView ivIndicator;
    public final HorizontalScrollView layoutMallSubCategoryBar;
    public final LinearLayout layoutMallSubCategoryChips;
    public final NonSwipeableViewPager vpMallCategory;
    public final MallHomeSkeletonBinding mallHomeSkeleton;
    public final MallErrorBinding errorView;

    /**
     * Several parameters share a type (Views, LinearLayouts), so swapped positions compile
     * silently: pass arguments exactly in this order.
     */
    public MallHomeBinding(FrameLayout rootView, View statusBarView, MallHomeSwipeRefreshLayout swipeMallHome, AppBarLayout mallAppBar, View mallHeaderContent, View mallSearchBg, MallSearchRowBinding mallSearchRow, MallMenuContentBinding linearContent, ContentBinding layoutBannerSection, MerchantBannerBinding merchantBannerContent, LinearLayout categoryTabBar, SlidingTabLayout tabMallCategory, ImageView ivIndicator, HorizontalScrollView layoutMallSubCategoryBar, LinearLayout layoutMallSubCategoryChips, NonSwipeableViewPager vpMallCategory, MallHomeSkeletonBinding mallHomeSkeleton, MallErrorBinding errorView) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.swipeMallHome = swipeMallHome;
        this.mallAppBar = mallAppBar;
        this.mallHeaderContent = mallHeaderContent;
        this.mallSearchBg = mallSearchBg;
        this.mallSearchRow = mallSearchRow;
        this.linearContent = linearContent;
        this.layoutBannerSection = layoutBannerSection;
        this.merchantBannerContent = merchantBannerContent;
        this.categoryTabBar = categoryTabBar;
        this.tabMallCategory = tabMallCategory;
        this.ivIndicator = ivIndicator;
        this.layoutMallSubCategoryBar = layoutMallSubCategoryBar;
        this.layoutMallSubCategoryChips = layoutMallSubCategoryChips;
        this.vpMallCategory = vpMallCategory;
        this.mallHomeSkeleton = mallHomeSkeleton;
        this.errorView = errorView;
    }

    /**
     * Passes all three arguments through unchanged and returns the shared inflater's result, so
     * any change to how this layout is inflated or attached to parent belongs in that inflater,
     * not here.
     */
    public static MallHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return MallMainBindingInflater.INSTANCE.inflate(inflater, parent, attachToParent);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
