package com.ixrivel.feature_mall.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_mall_spirit_onboard.xml, found and checked by OnboardBindingInflater.kt.
 */
public final class ActivityMallSpiritOnboardBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView btnContinue;

    public final LinearLayout layoutIndicator;

    public final View sectionHero;

    public final LinearLayout snippetsContainer;

    public final LinearLayout stepsContainer;

    public final TextView tvSlogan;

    public final TextView tvStep;

    public final TextView tvStepsHeader;

    public final View viewPromo;

    public final View viewTopStrip;

    public ActivityMallSpiritOnboardBinding(FrameLayout rootView, TextView btnContinue, LinearLayout layoutIndicator, View sectionHero, LinearLayout snippetsContainer, LinearLayout stepsContainer, TextView tvSlogan, TextView tvStep, TextView tvStepsHeader, View viewPromo, View viewTopStrip) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.layoutIndicator = layoutIndicator;
        this.sectionHero = sectionHero;
        this.snippetsContainer = snippetsContainer;
        this.stepsContainer = stepsContainer;
        this.tvSlogan = tvSlogan;
        this.tvStep = tvStep;
        this.tvStepsHeader = tvStepsHeader;
        this.viewPromo = viewPromo;
        this.viewTopStrip = viewTopStrip;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
