/*
 * Routes clicks from the spec selection sheet's buttons by action code. 0 dismisses the sheet, 1
 * and 2 step the quantity down or up, 3 confirms ADD_CART and 4 confirms BUY_NOW. Any other code
 * confirms with the sheet's current getAction().
 */
package app.mall.productui;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ProductActionClickListener implements View.OnClickListener {
    public final int action;
    public final SpecSelectSheet productPage;

    public ProductActionClickListener(SpecSelectSheet specSelectSheet, int action) {
        this.action = action;
        this.productPage = specSelectSheet;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SpecSelectSheet specSelectSheet = this.productPage;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(specSelectSheet, "this$0");
                specSelectSheet.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(specSelectSheet, "this$0");
                // Runs before quantity is read, so the step starts from whatever value this call
                // leaves in the field.
                specSelectSheet.applyInputQuantity(false);
                // Example: quantity 3 becomes applyQuantity(2, true). No bound is checked here, so
                // quantity 1 passes 0 and any limit is left to applyQuantity.
                specSelectSheet.applyQuantity(specSelectSheet.quantity - 1, true);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(specSelectSheet, "this$0");
                specSelectSheet.applyInputQuantity(false);
                // Example: quantity 3 becomes applyQuantity(4, true).
                specSelectSheet.applyQuantity(specSelectSheet.quantity + 1, true);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(specSelectSheet, "this$0");
                specSelectSheet.confirmAction(CartAction.ADD_CART);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(specSelectSheet, "this$0");
                specSelectSheet.confirmAction(CartAction.BUY_NOW);
                return;
            default:
                Intrinsics.checkNotNullParameter(specSelectSheet, "this$0");
                // The action code used at construction fixes which branch runs, so this path
                // follows the sheet's action at click time.
                specSelectSheet.confirmAction(specSelectSheet.getAction());
                return;
        }
    }
}
