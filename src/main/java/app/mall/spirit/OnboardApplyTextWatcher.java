/*
 * Re-evaluates the onboarding application's submit state after every edit to a watched field, with
 * no suppression flag.
 */
package app.mall.spirit;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity;

public final class OnboardApplyTextWatcher implements TextWatcher {
    public final MallSpiritOnboardApplyActivity activity;

    public OnboardApplyTextWatcher(MallSpiritOnboardApplyActivity mallSpiritOnboardApplyActivity) {
        this.activity = mallSpiritOnboardApplyActivity;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Runs after the Editable has been updated, so refreshSubmitState sees the new text. The other
     * two hooks are left empty on purpose.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        this.activity.refreshSubmitState();
    }
}
