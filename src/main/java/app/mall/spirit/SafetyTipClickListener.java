/*
 * Click handler for SpiritSafetyTipSheet. actionId 0 flips the skip-tip choice and mirrors it on
 * the toggle view. Any other value continues: it saves the skip choice when set, dismisses the
 * sheet and runs its continue callback.
 */
package app.mall.spirit;

import android.content.Context;
import android.view.View;

import binding.SafetyTipSheetBinding;
import com.ixrivel.feature.mall.data.local.MallSpiritAcceptSafetyTipPrefs;
import kotlin.jvm.functions.Function0;

public final class SafetyTipClickListener implements View.OnClickListener {
    public final int actionId;
    public final SpiritSafetyTipSheet sheet;

    public SafetyTipClickListener(SpiritSafetyTipSheet spiritSafetyTipSheet, int actionId) {
        this.actionId = actionId;
        this.sheet = spiritSafetyTipSheet;
    }

    @Override
    public final void onClick(View view) {
        SpiritSafetyTipSheet spiritSafetyTipSheet = this.sheet;
        switch (this.actionId) {
            case 0:
                spiritSafetyTipSheet.skipTipSelected ^= true;
                ((SafetyTipSheetBinding) spiritSafetyTipSheet.getBinding()).skipTipToggle.setSelected(spiritSafetyTipSheet.skipTipSelected);
                return;
            default:
                // Only a selected toggle writes the preference; if the toggle is off, nothing is
                // recorded, so the tip is not marked as skipped.
                if (spiritSafetyTipSheet.skipTipSelected) {
                    MallSpiritAcceptSafetyTipPrefs prefs = MallSpiritAcceptSafetyTipPrefs.INSTANCE;
                    Context context = spiritSafetyTipSheet.requireContext();
                    prefs.setSkipTip(context);
                }
                Function0 onContinue = spiritSafetyTipSheet.onContinue;
                // Clearing the field before dismissing hands the callback out only once: a second
                // click finds null and runs nothing.
                spiritSafetyTipSheet.onContinue = null;
                spiritSafetyTipSheet.dismissAllowingStateLoss();
                if (onContinue != null) {
                    onContinue.invoke();
                }
                return;
        }
    }
}
