/*
 * Routes the clicks of the freight-type sheet through one listener whose action is chosen by the
 * kind it was built with.
 */
package app.mall.spirit;

import android.view.View;

import com.ixrivel.feature.mall.model.SpiritProductFreightType;

import kotlin.jvm.functions.Function1;

public final class FreightTypeClickListener implements View.OnClickListener {

    /**
     * 0 selects DYNAMIC, 1 selects FREE, and any other value confirms the current choice.
     */
    public final int kind;
    public final FreightTypeSheet sheet;

    public FreightTypeClickListener(FreightTypeSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View target) {
        switch (kind) {
            case 0:
                sheet.setFreightType(SpiritProductFreightType.DYNAMIC);
                // Selecting only stores the type and redraws the selection; the callback is not
                // told until confirm.
                sheet.refreshSelection();
                return;
            case 1:
                sheet.setFreightType(SpiritProductFreightType.FREE);
                sheet.refreshSelection();
                return;
            default: {
                // Confirm passes the sheet's current type to the callback, if one is set, then
                // always dismisses. For example, after a kind-1 click it passes FREE.
                Function1 onConfirm = sheet.getOnSelected();
                if (onConfirm != null) {
                    onConfirm.invoke(sheet.getFreightType());
                }
                sheet.dismissAllowingStateLoss();
                return;
            }
        }
    }
}
