/*
 * Routes clicks in the merchant entity-type dialog by variant: 0 picks sole proprietor, 1 picks
 * enterprise, and any other value confirms. Picking only calls selectEntityType and leaves the
 * dialog open. Confirming passes the dialog's current entityType to onSelected, when set, and then
 * dismisses.
 */
package app.mall.merchant;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class EntityTypeDialogClickListener implements View.OnClickListener {
    public final int variant;
    public final MerchantEntityTypeDialog dialog;

    public EntityTypeDialogClickListener(MerchantEntityTypeDialog merchantEntityTypeDialog, int variant) {
        this.variant = variant;
        this.dialog = merchantEntityTypeDialog;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        MerchantEntityTypeDialog dialog = this.dialog;
        switch (variant) {
            case 0: {
                int initialIndex = MerchantEntityTypeDialog.INITIAL_INDEX;
                dialog.getClass();
                dialog.selectEntityType(MerchantEntityType.SOLE_PROPRIETOR);
                return;
            }
            case 1: {
                int initialIndex = MerchantEntityTypeDialog.INITIAL_INDEX;
                dialog.getClass();
                dialog.selectEntityType(MerchantEntityType.ENTERPRISE);
                return;
            }
            default: {
                int initialIndex = MerchantEntityTypeDialog.INITIAL_INDEX;
                dialog.getClass();
                // entityType is read at click time, so the value reported is the last one picked
                // through variants 0 or 1, or the dialog's starting value if neither was clicked.
                Function1 onSelected = dialog.onSelected;
                if (onSelected != null) {
                    onSelected.invoke(dialog.entityType);
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
