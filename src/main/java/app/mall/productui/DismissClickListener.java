/*
 * Click listener that dismisses a MallServiceGuaranteeDialog. The dialog is checked for null
 * before dismiss, so a null dialog throws instead of dismissing.
 */
package app.mall.productui;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final MallServiceGuaranteeDialog dialog;

    public DismissClickListener(MallServiceGuaranteeDialog mallServiceGuaranteeDialog, int action) {
        this.action = action;
        this.dialog = mallServiceGuaranteeDialog;
    }

    @Override
    public final void onClick(View view) {
        MallServiceGuaranteeDialog target;
        int action = this.action;
        MallServiceGuaranteeDialog dialog = this.dialog;
        // Both branches choose the same dialog, so action 0 and every other value close it the
        // same way.
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                target = dialog;
                break;
            default:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                target = dialog;
                break;
        }
        target.dismiss();
    }
}
