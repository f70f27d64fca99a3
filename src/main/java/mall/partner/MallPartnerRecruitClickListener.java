/*
 * Click listener whose type selects one of the activity's static handlers. Type 0 opens the region
 * picker, 1 submits, and 2 toggles the agreement check. Every other value opens the agreement row.
 * Each handler receives the activity and the clicked view.
 */
package mall.partner;

import android.view.View;

import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity;

public final class MallPartnerRecruitClickListener implements View.OnClickListener {
    public final int type;
    public final MallPartnerRecruitActivity activity;

    public MallPartnerRecruitClickListener(final MallPartnerRecruitActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final int type = this.type;
        final MallPartnerRecruitActivity activity = this.activity;
        switch (type) {
            // The fallback covers every type outside 0–2, so an unexpected value acts as an
            // agreement-row click rather than doing nothing.
            default: {
                MallPartnerRecruitActivity.onAgreementRowClick(activity, view);
                return;
            }
            case 2: {
                MallPartnerRecruitActivity.onAgreementCheckClick(activity, view);
                return;
            }
            case 1: {
                MallPartnerRecruitActivity.onSubmitButtonClick(activity, view);
                return;
            }
            case 0: {
                MallPartnerRecruitActivity.onRegionPickerClick(activity, view);
                return;
            }
        }
    }
}
