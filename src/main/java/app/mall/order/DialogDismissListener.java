/*
 * Click listener for the two buttons of PriceChangeDialogFragment. Type 0 closes the dialog and
 * runs its secondary action; any other type closes it and runs the primary action. Both callbacks
 * are optional and are skipped when null.
 */
package app.mall.order;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final PriceChangeDialogFragment dialog;
    public final int type;


    public DialogDismissListener(PriceChangeDialogFragment priceChangeDialogFragment, int i) {
        this.type = i;
        this.dialog = priceChangeDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultIndex = this.type;
        PriceChangeDialogFragment priceChangeDialogFragment = this.dialog;
        switch (defaultIndex) {
            case 0: {
                PriceChangeDialogFragment.Companion companion2 = PriceChangeDialogFragment.Companion;
                // dismissAllowingStateLoss does not throw when the host has already saved its
                // state, as a plain dismiss would. In both branches the dialog is dismissed before
                // the callback runs.
                priceChangeDialogFragment.dismissAllowingStateLoss();
                kotlin.jvm.functions.Function0 function0 = priceChangeDialogFragment.getOnSecondaryAction();
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            }
            default: {
                PriceChangeDialogFragment.Companion companion3 = PriceChangeDialogFragment.Companion;
                priceChangeDialogFragment.dismissAllowingStateLoss();
                kotlin.jvm.functions.Function0 function02 = priceChangeDialogFragment.getOnPrimaryAction();
                if (function02 != null) {
                    function02.invoke();
                }
                return;
            }
        }
    }
}
