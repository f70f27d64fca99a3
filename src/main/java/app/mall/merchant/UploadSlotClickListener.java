/*
 * Forwards a click on an upload card to a static handler on MallMerchantSoleQualificationActivity,
 * passing the activity, the slot type and the clicked view. Variant 0 calls onUploadCardClick and
 * any other value calls onUploadCardSecondaryClick.
 */
package app.mall.merchant;

import android.view.View;

import com.ixrivel.feature.mall.data.MerchantSoleUploadSlotType;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity;

public final class UploadSlotClickListener implements View.OnClickListener {
    public final int variant;
    public final MallMerchantSoleQualificationActivity activity;
    /**
     * Fixed when the listener is built, so one instance serves one slot. Both handlers receive it
     * unchanged.
     */
    public final MerchantSoleUploadSlotType slotType;

    public UploadSlotClickListener(MallMerchantSoleQualificationActivity mallMerchantSoleQualificationActivity, MerchantSoleUploadSlotType merchantSoleUploadSlotType, int variant) {
        this.variant = variant;
        this.activity = mallMerchantSoleQualificationActivity;
        this.slotType = merchantSoleUploadSlotType;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        MerchantSoleUploadSlotType slotType = this.slotType;
        MallMerchantSoleQualificationActivity activity = this.activity;
        switch (variant) {
            case 0:
                MallMerchantSoleQualificationActivity.onUploadCardClick(activity, slotType, view);
                return;
            default:
                MallMerchantSoleQualificationActivity.onUploadCardSecondaryClick(activity, slotType, view);
                return;
        }
    }
}
