/*
 * Handles clicks for every button of a quantity sheet, with the int action selecting the button: 0
 * decrements, 1 increments, 2 dismisses and any other value confirms. The step buttons parse the
 * current text, write the adjusted number back and refresh the button states. Confirm first
 * applies the input, then reparses it and passes the number to onQuantityChanged before closing.
 */
package app.mall.spirit;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CounterDialogClickListener implements View.OnClickListener {
    public final int action;
    public final StockQuantitySheet dialog;

    public CounterDialogClickListener(StockQuantitySheet quantityInputDialog, int action) {
        this.action = action;
        this.dialog = quantityInputDialog;
    }

    @Override
    public final void onClick(View view) {
        Integer numParseQuantity;
        Integer numParseQuantity2;
        switch (this.action) {
            case 0:
                StockQuantitySheet quantityInputDialog = this.dialog;
                numParseQuantity2 = quantityInputDialog.parseQuantity();
                // Decrements only when the parsed value is above 0, so 0 is the floor: 1 becomes
                // 0, while 0 or text that parses to null leaves the field unchanged.
                if (numParseQuantity2 != null && numParseQuantity2.intValue() > 0) {
                    quantityInputDialog.setQuantityText(numParseQuantity2.intValue() - 1);
                    quantityInputDialog.updateButtonStates();
                    break;
                }
                break;
            case 1:
                StockQuantitySheet quantityInputDialog2 = this.dialog;
                numParseQuantity = quantityInputDialog2.parseQuantity();
                // Increments only below 999999, so 999998 becomes 999999 and 999999 stays as it
                // is; a null parse also skips the change.
                if (numParseQuantity != null && numParseQuantity.intValue() < 999999) {
                    quantityInputDialog2.setQuantityText(numParseQuantity.intValue() + 1);
                    quantityInputDialog2.updateButtonStates();
                    break;
                }
                break;
            case 2:
                StockQuantitySheet quantityInputDialog3 = this.dialog;
                quantityInputDialog3.dismissAllowingStateLoss();
                break;
            default:
                StockQuantitySheet quantityInputDialog4 = this.dialog;
                // applyInputQuantity runs before parseQuantity. When parsing yields null, the
                // sheet stays open so the text can be corrected. When the callback is null, the
                // sheet simply closes.
                quantityInputDialog4.applyInputQuantity();
                Integer quantity = quantityInputDialog4.parseQuantity();
                if (quantity != null) {
                    Function1 function1 = quantityInputDialog4.onQuantityChanged;
                    if (function1 != null) {
                        function1.invoke(quantity);
                    }
                    quantityInputDialog4.dismissAllowingStateLoss();
                }
                break;
        }
    }
}
