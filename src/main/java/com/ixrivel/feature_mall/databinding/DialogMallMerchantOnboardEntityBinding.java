package com.ixrivel.feature_mall.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of dialog_mall_merchant_onboard_entity.xml, found and checked by EntityDialogBindingInflater.kt.
 */
public final class DialogMallMerchantOnboardEntityBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout badgeEnterprise;

    public final FrameLayout badgeSole;

    public final TextView confirmText;

    public final MaterialCardView cardEnterprise;

    public final MaterialCardView cardSole;

    public DialogMallMerchantOnboardEntityBinding(LinearLayout rootView, FrameLayout badgeEnterprise, FrameLayout badgeSole, TextView confirmText, MaterialCardView cardEnterprise, MaterialCardView cardSole) {
        this.rootView = rootView;
        this.badgeEnterprise = badgeEnterprise;
        this.badgeSole = badgeSole;
        this.confirmText = confirmText;
        this.cardEnterprise = cardEnterprise;
        this.cardSole = cardSole;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
