/*
 * Task for the recruit activity, chosen by type. Type 0 runs onScrollTitleRefresh. Every other
 * type clears suppressAgreementToggle.
 */
package mall.partner;

import kotlin.jvm.internal.Intrinsics;


import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity;

public final class MallPartnerRecruitRunnable implements Runnable {
    public final int type;
    public final MallPartnerRecruitActivity activity;

    public MallPartnerRecruitRunnable(final MallPartnerRecruitActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final int type = this.type;
        final MallPartnerRecruitActivity activity = this.activity;
        switch (type) {
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Clearing the flag ends suppression, so later agreement toggles are handled
                // again.
                activity.suppressAgreementToggle = false;
                return;
            }
            case 0: {
                MallPartnerRecruitActivity.onScrollTitleRefresh(activity);
                return;
            }
        }
    }
}
