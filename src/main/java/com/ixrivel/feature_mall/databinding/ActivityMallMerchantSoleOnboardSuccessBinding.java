package com.ixrivel.feature_mall.databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_mall_merchant_sole_onboard_success.xml, found and checked by OnboardSuccessBindingInflater.kt.
 */
public final class ActivityMallMerchantSoleOnboardSuccessBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView secondaryBtn;

    public final TextView title;

    public ActivityMallMerchantSoleOnboardSuccessBinding(ConstraintLayout rootView, TextView secondaryBtn, TextView title) {
        this.rootView = rootView;
        this.secondaryBtn = secondaryBtn;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
