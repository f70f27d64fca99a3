/*
 * Takes the result of a three-value picker and the result of an activity launch and hands both to
 * the onboarding application activity.
 */
package app.mall.spirit;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity;

public final class OnboardApplyListener implements callbacks.TripleIntListener, androidx.activity.result.ActivityResultCallback {
    public final MallSpiritOnboardApplyActivity activity;

    public OnboardApplyListener(MallSpiritOnboardApplyActivity mallSpiritOnboardApplyActivity) {
        this.activity = mallSpiritOnboardApplyActivity;
    }

    // picker callback with the three picked values
    @Override
    public final void onRegionSelected(int i, int i2, int i3) {
        MallSpiritOnboardApplyActivity.onPicked(this.activity, i, i2, i3);
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The raw result is cast to ActivityResult, so this callback must be registered with a
        // launcher whose contract produces that type, or a ClassCastException follows.
        MallSpiritOnboardApplyActivity.handleActivityResult(this.activity, (androidx.activity.result.ActivityResult) obj);
    }
}
