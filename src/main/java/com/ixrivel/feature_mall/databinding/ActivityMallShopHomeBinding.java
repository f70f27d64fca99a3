package com.ixrivel.feature_mall.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of activity_mall_shop_home.xml, found and checked by MallShopHomeBindingInflater.kt.
 */
public final class ActivityMallShopHomeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppBarLayout appBar;
    public final ImageView ivBack;
    public final AppCompatImageView ivCustomerService;
    public final TextView btnShopFollow;
    public final ImageView ivShopLogo;
    public final ImageView ivShopTabIndicator;
    public final ImageView ivS1;
    public final ImageView ivS2;
    public final ImageView ivS3;
    public final ImageView ivS4;
    public final ImageView ivS5;
    public final LinearLayout containerCategoryTabs;
    public final FrameLayout masksRound;
    public final LinearLayout rowAddress;
    public final View statusBarView;
    public final SlidingTabLayout tabShopCategory;
    public final TextView tvAddress;
    public final TextView tvContact;
    public final TextView tvFans;
    public final TextView tvName;
    public final TextView tvScore;
    public final View viewShopTabBarBg;
    public final ViewPager vpShopCategory;

    public ActivityMallShopHomeBinding(ConstraintLayout rootView, AppBarLayout appBar, ImageView ivBack, AppCompatImageView ivCustomerService, TextView btnShopFollow, ImageView ivShopLogo, ImageView ivShopTabIndicator, ImageView ivS1, ImageView ivS2, ImageView ivS3, ImageView ivS4, ImageView ivS5, LinearLayout containerCategoryTabs, FrameLayout masksRound, LinearLayout rowAddress, View statusBarView, SlidingTabLayout tabShopCategory, TextView tvAddress, TextView tvContact, TextView tvFans, TextView tvName, TextView tvScore, View viewShopTabBarBg, ViewPager vpShopCategory) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.ivBack = ivBack;
        this.ivCustomerService = ivCustomerService;
        this.btnShopFollow = btnShopFollow;
        this.ivShopLogo = ivShopLogo;
        this.ivShopTabIndicator = ivShopTabIndicator;
        this.ivS1 = ivS1;
        this.ivS2 = ivS2;
        this.ivS3 = ivS3;
        this.ivS4 = ivS4;
        this.ivS5 = ivS5;
        this.containerCategoryTabs = containerCategoryTabs;
        this.masksRound = masksRound;
        this.rowAddress = rowAddress;
        this.statusBarView = statusBarView;
        this.tabShopCategory = tabShopCategory;
        this.tvAddress = tvAddress;
        this.tvContact = tvContact;
        this.tvFans = tvFans;
        this.tvName = tvName;
        this.tvScore = tvScore;
        this.viewShopTabBarBg = viewShopTabBarBg;
        this.vpShopCategory = vpShopCategory;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
