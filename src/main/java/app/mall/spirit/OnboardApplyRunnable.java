/*
 * Defers one int value to the onboarding application activity. Action 0 applies it as an option
 * and any other action applies it as a value.
 */
package app.mall.spirit;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity;

public final class OnboardApplyRunnable implements Runnable {
    public final int action;
    public final MallSpiritOnboardApplyActivity activity;
    public final int value;

    public OnboardApplyRunnable(MallSpiritOnboardApplyActivity mallSpiritOnboardApplyActivity, int i, int i2) {
        // The constructor takes the value before the action, so new OnboardApplyRunnable(a, 5, 0)
        // applies option 5.
        this.action = i2;
        this.activity = mallSpiritOnboardApplyActivity;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                MallSpiritOnboardApplyActivity.applyOption(this.activity, this.value);
                return;
            default:
                MallSpiritOnboardApplyActivity.applyValue(this.activity, this.value);
                return;
        }
    }
}
