/*
 * Re-checks whether the onboarding application can be submitted after a watched field is edited,
 * except while the activity's suppressIdentityPrefill flag is set.
 */
package app.mall.spirit;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity;

public final class OnboardApplyPrefillWatcher implements TextWatcher {
    public final MallSpiritOnboardApplyActivity activity;

    public OnboardApplyPrefillWatcher(MallSpiritOnboardApplyActivity mallSpiritOnboardApplyActivity) {
        this.activity = mallSpiritOnboardApplyActivity;
    }

    /**
     * Only the after-change hook does anything, so the submit state is evaluated once per edit,
     * against the final text.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        MallSpiritOnboardApplyActivity mallSpiritOnboardApplyActivity = this.activity;
        // While the flag is true, edits leave the submit state as it was. It is re-evaluated on
        // the next edit made after the flag is cleared.
        if (mallSpiritOnboardApplyActivity.suppressIdentityPrefill) {
            return;
        }
        mallSpiritOnboardApplyActivity.refreshSubmitState();
    }
}
