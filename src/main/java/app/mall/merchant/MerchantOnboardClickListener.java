/*
 * Forwards a click on an onboarding tab to a static handler on MallMerchantOnboardActivity,
 * passing the activity, the tab position and the clicked view. Variant 0 calls forwardTabClick and
 * any other value calls forwardNestedTabClick.
 */
package app.mall.merchant;

import android.view.View;

import com.ixrivel.feature.mall.ui.merchant.MallMerchantOnboardActivity;

public final class MerchantOnboardClickListener implements View.OnClickListener {
    public final int variant;
    public final MallMerchantOnboardActivity activity;
    /**
     * Fixed at construction, so each tab needs its own listener instance. The value is passed on
     * unchanged.
     */
    public final int position;

    public MerchantOnboardClickListener(MallMerchantOnboardActivity mallMerchantOnboardActivity, int position, int variant) {
        this.variant = variant;
        this.activity = mallMerchantOnboardActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        int position = this.position;
        MallMerchantOnboardActivity activity = this.activity;
        switch (variant) {
            case 0:
                MallMerchantOnboardActivity.forwardTabClick(activity, position, view);
                return;
            default:
                MallMerchantOnboardActivity.forwardNestedTabClick(activity, position, view);
                return;
        }
    }
}
