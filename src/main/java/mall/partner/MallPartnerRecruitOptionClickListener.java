/*
 * Click listener tied to one option string, with the type selecting the activity handler. Type 0
 * calls onHotlineClickAlt, 1 calls onHotlineClick, and 2 calls onEmailClick. Every other value
 * calls onEmailClickAlt. Each handler receives the activity, the option and the clicked view.
 */
package mall.partner;

import android.view.View;

import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity;

public final class MallPartnerRecruitOptionClickListener implements View.OnClickListener {
    public final int type;
    public final MallPartnerRecruitActivity activity;
    public final String option;

    public MallPartnerRecruitOptionClickListener(final MallPartnerRecruitActivity activity, final String option, final int type) {
        this.type = type;
        this.activity = activity;
        this.option = option;
    }

    @Override
    public final void onClick(final View view) {
        final int type = this.type;
        final String option = this.option;
        final MallPartnerRecruitActivity activity = this.activity;
        switch (type) {
            // Fallback for any type outside 0–2, so an unexpected value is handled as the
            // alternate email click.
            default: {
                MallPartnerRecruitActivity.onEmailClickAlt(activity, option, view);
                return;
            }
            case 2: {
                MallPartnerRecruitActivity.onEmailClick(activity, option, view);
                return;
            }
            case 1: {
                MallPartnerRecruitActivity.onHotlineClick(activity, option, view);
                return;
            }
            case 0: {
                MallPartnerRecruitActivity.onHotlineClickAlt(activity, option, view);
                return;
            }
        }
    }
}
