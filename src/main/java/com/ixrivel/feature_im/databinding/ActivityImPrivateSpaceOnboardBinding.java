package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Onboarding screen of the private space: close button, animated circles, hint and indicator rows, texts and the feature pager.
 */
public final class ActivityImPrivateSpaceOnboardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView btnClose;
    public final View viewCircle1;
    public final View viewCircle2;
    public final View viewCircle3;
    public final ImageView viewCircleVector1;
    public final ImageView viewCircleVector2;
    public final LinearLayout llHintContainer;
    public final LinearLayout llIndicatorContainer;
    public final TextView tvOnboardActionHint;
    public final TextView tvOnboardDescription;
    public final TextView tvOnboardTitle;
    public final ViewPager2 viewPagerTabNum;

    public ActivityImPrivateSpaceOnboardBinding(ConstraintLayout rootView, TextView btnClose, View viewCircle1, View viewCircle2, View viewCircle3, ImageView viewCircleVector1, ImageView viewCircleVector2, LinearLayout llHintContainer, LinearLayout llIndicatorContainer, TextView tvOnboardActionHint, TextView tvOnboardDescription, TextView tvOnboardTitle, ViewPager2 viewPagerTabNum) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.viewCircle1 = viewCircle1;
        this.viewCircle2 = viewCircle2;
        this.viewCircle3 = viewCircle3;
        this.viewCircleVector1 = viewCircleVector1;
        this.viewCircleVector2 = viewCircleVector2;
        this.llHintContainer = llHintContainer;
        this.llIndicatorContainer = llIndicatorContainer;
        this.tvOnboardActionHint = tvOnboardActionHint;
        this.tvOnboardDescription = tvOnboardDescription;
        this.tvOnboardTitle = tvOnboardTitle;
        this.viewPagerTabNum = viewPagerTabNum;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
