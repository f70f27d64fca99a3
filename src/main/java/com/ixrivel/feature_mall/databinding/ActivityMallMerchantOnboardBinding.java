package com.ixrivel.feature_mall.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_mall_merchant_onboard.xml, found and checked by OnboardBindingInflater.kt.
 */
public final class ActivityMallMerchantOnboardBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView bottomBar;

    public final LinearLayout layoutIncomplete;

    public final View onboardSpacer;

    public final LinearLayout statusBanner;

    public final LinearLayout statusBannerFull;

    public final LinearLayout statusContent;

    public final TextView statusSubtitle;

    public final TextView statusSubtitleFull;

    public final TextView statusTitle;

    public final TextView statusTitleFull;

    public final View toolbarSpacer;

    public final View topBar;

    public final View bottomInsetSpacer;

    public ActivityMallMerchantOnboardBinding(FrameLayout rootView, TextView bottomBar, LinearLayout layoutIncomplete, View onboardSpacer, LinearLayout statusBanner, LinearLayout statusBannerFull, LinearLayout statusContent, TextView statusSubtitle, TextView statusSubtitleFull, TextView statusTitle, TextView statusTitleFull, View toolbarSpacer, View topBar, View bottomInsetSpacer) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.layoutIncomplete = layoutIncomplete;
        this.onboardSpacer = onboardSpacer;
        this.statusBanner = statusBanner;
        this.statusBannerFull = statusBannerFull;
        this.statusContent = statusContent;
        this.statusSubtitle = statusSubtitle;
        this.statusSubtitleFull = statusSubtitleFull;
        this.statusTitle = statusTitle;
        this.statusTitleFull = statusTitleFull;
        this.toolbarSpacer = toolbarSpacer;
        this.topBar = topBar;
        this.bottomInsetSpacer = bottomInsetSpacer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
