/*
 * Forwards a tab click on the onboarding screen, together with the tab index it was built for, to
 * one of two activity handlers.
 */
package app.mall.spirit;

import android.view.View;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardActivity;

public final class OnboardClickListener implements View.OnClickListener {
    public final int action;
    public final MallSpiritOnboardActivity activity;
    public final int index;

    /**
     * The index comes before the action code, so new OnboardClickListener(a, 2, 0) sends tab 2 to
     * onTabClicked. Any code other than 0 uses onTabClickedNested.
     */
    public OnboardClickListener(MallSpiritOnboardActivity mallSpiritOnboardActivity, int i, int i2) {
        this.action = i2;
        this.activity = mallSpiritOnboardActivity;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MallSpiritOnboardActivity.onTabClicked(this.activity, this.index, view);
                return;
            default:
                MallSpiritOnboardActivity.onTabClickedNested(this.activity, this.index, view);
                return;
        }
    }
}
