/*
 * Sends clicks on the onboarding application form to the activity's handlers, based on the action
 * code fixed when the listener is created.
 */
package app.mall.spirit;

import android.view.View;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity;

public final class OnboardApplyClickListener implements View.OnClickListener {
    public final int action;
    public final MallSpiritOnboardApplyActivity activity;

    public OnboardApplyClickListener(MallSpiritOnboardApplyActivity mallSpiritOnboardApplyActivity, int i) {
        this.action = i;
        this.activity = mallSpiritOnboardApplyActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 submits, 1 opens the date picker and 2 opens the option picker. Every other
        // value, for example 3, starts an upload. The clicked view is passed so the handler can
        // tell which control fired.
        switch (this.action) {
            case 0:
                MallSpiritOnboardApplyActivity.onSubmitClick(this.activity, view);
                return;
            case 1:
                MallSpiritOnboardApplyActivity.onPickDateClick(this.activity, view);
                return;
            case 2:
                MallSpiritOnboardApplyActivity.onPickOptionClick(this.activity, view);
                return;
            default:
                MallSpiritOnboardApplyActivity.onUploadClick(this.activity, view);
                return;
        }
    }
}
