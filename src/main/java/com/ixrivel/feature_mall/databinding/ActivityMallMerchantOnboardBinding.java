package com.ixrivel.feature_mall.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_mall_merchant_onboard.xml, found and checked by OnboardBindingInflater.kt; fields named as
 * MallMerchantOnboardActivity reads them (MallMerchantOnboardBinding).
 */
public final class ActivityMallMerchantOnboardBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView btnBack;

    public final LinearLayout layoutScrollBody;

    public final View onboardSpacer;

    public final LinearLayout layoutTabFaq;

    public final LinearLayout layoutTabFees;

    public final LinearLayout layoutTabRules;

    public final TextView tvTabContent;

    public final TextView tvTabFaq;

    public final TextView tvTabFees;

    public final TextView tvTabRules;

    public final View vIndicatorFaq;

    public final View vIndicatorFees;

    public final View vIndicatorRules;

    public ActivityMallMerchantOnboardBinding(FrameLayout rootView, TextView btnBack, LinearLayout layoutScrollBody, View onboardSpacer, LinearLayout layoutTabFaq, LinearLayout layoutTabFees, LinearLayout layoutTabRules, TextView tvTabContent, TextView tvTabFaq, TextView tvTabFees, TextView tvTabRules, View vIndicatorFaq, View vIndicatorFees, View vIndicatorRules) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.layoutScrollBody = layoutScrollBody;
        this.onboardSpacer = onboardSpacer;
        this.layoutTabFaq = layoutTabFaq;
        this.layoutTabFees = layoutTabFees;
        this.layoutTabRules = layoutTabRules;
        this.tvTabContent = tvTabContent;
        this.tvTabFaq = tvTabFaq;
        this.tvTabFees = tvTabFees;
        this.tvTabRules = tvTabRules;
        this.vIndicatorFaq = vIndicatorFaq;
        this.vIndicatorFees = vIndicatorFees;
        this.vIndicatorRules = vIndicatorRules;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
