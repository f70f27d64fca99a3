/*
 * Each instance is fixed to one index at creation, so a single class handles four onboarding
 * clicks.
 */
package app.privatespace.auth;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceOnboardActivity;

/** Routes the onboarding screen's clicks to the activity, chosen by index. */
public final class OnboardClickListener implements View.OnClickListener {
    public final int index;
    public final PrivateSpaceOnboardActivity activity;

    /**
     * The index is stored unchecked, and any out-of-range value still lands in the default branch.
     */
    public OnboardClickListener(PrivateSpaceOnboardActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        PrivateSpaceOnboardActivity privateSpaceOnboardActivity = this.activity;
        // Index 0 goes to onAgreementRowTap, 1 to onAgreementRowClick and 2 to onTitleBackClick. 3
        // or any other value falls to onOpenButtonClick.
        switch (index) {
            case 0:
                PrivateSpaceOnboardActivity.onAgreementRowTap(privateSpaceOnboardActivity, view);
                return;
            case 1:
                PrivateSpaceOnboardActivity.onAgreementRowClick(privateSpaceOnboardActivity, view);
                return;
            case 2:
                PrivateSpaceOnboardActivity.onTitleBackClick(privateSpaceOnboardActivity, view);
                return;
            default:
                PrivateSpaceOnboardActivity.onOpenButtonClick(privateSpaceOnboardActivity, view);
                return;
        }
    }
}
