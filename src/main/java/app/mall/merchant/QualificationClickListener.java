/*
 * Lets one listener class serve four controls on the qualification screen, each forwarding the
 * activity and the clicked view to a static handler. Variants 0, 1 and 2 go to the cancel, submit
 * and agreement-text handlers.
 */
package app.mall.merchant;

import android.view.View;

import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity;

public final class QualificationClickListener implements View.OnClickListener {
    public final int variant;
    public final MallMerchantSoleQualificationActivity activity;

    public QualificationClickListener(MallMerchantSoleQualificationActivity mallMerchantSoleQualificationActivity, int variant) {
        this.variant = variant;
        this.activity = mallMerchantSoleQualificationActivity;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        MallMerchantSoleQualificationActivity activity = this.activity;
        switch (variant) {
            case 0:
                MallMerchantSoleQualificationActivity.onCancelClick(activity, view);
                return;
            case 1:
                MallMerchantSoleQualificationActivity.onSubmitClick(activity, view);
                return;
            case 2:
                MallMerchantSoleQualificationActivity.onAgreementTextClick(activity, view);
                return;
            // Every variant other than 0, 1 or 2 lands here, not just 3, so an unexpected value
            // toggles the agreement check.
            default:
                MallMerchantSoleQualificationActivity.onAgreementCheckClick(activity, view);
                return;
        }
    }
}
