/*
 * Shared click listener for two kinds of option chips, chosen by action. With 0, target, value and
 * callback are the SpecSelectSheet, the ProductSpec group and the SkuSpecVal option. With any
 * other action they are the option string, the current selection string and a Function1 callback.
 * The Object fields are cast per branch, so mismatched types throw ClassCastException.
 */
package app.mall.productui;

import android.view.View;

import com.ixrivel.feature.mall.data.ProductSpec;
import com.ixrivel.feature.mall.data.SkuSpecVal;
import kotlin.jvm.internal.Intrinsics;

public final class SpecOptionClickListener implements View.OnClickListener {
    public final int action;
    public final boolean selected;
    public final Object target;
    public final Object value;
    public final Object callback;

    public SpecOptionClickListener(int action, Object target, Object value, Object callback, boolean selected) {
        this.action = action;
        this.selected = selected;
        this.target = target;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        boolean selected = this.selected;
        Object callback = this.callback;
        Object value = this.value;
        Object target = this.target;
        switch (action) {
            case 0:
                SpecSelectSheet specSelectSheet = (SpecSelectSheet) target;
                ProductSpec productSpec = (ProductSpec) value;
                SkuSpecVal skuSpecVal = (SkuSpecVal) callback;
                Intrinsics.checkNotNullParameter(specSelectSheet, "this$0");
                Intrinsics.checkNotNullParameter(productSpec, "$group");
                Intrinsics.checkNotNullParameter(skuSpecVal, "$option");
                // Unselectable options ignore the click.
                if (selected) {
                    // The option is stored under its group's spec name, replacing any earlier
                    // value for that group. Quantity then resets to 1 before the views refresh.
                    specSelectSheet.selectedSpecValues.put(productSpec.getSpecName(), skuSpecVal.getSpecVal());
                    specSelectSheet.quantity = 1;
                    specSelectSheet.refreshSpecViews();
                    return;
                }
                return;
            default:
                String option = (String) target;
                String selectedOption = (String) value;
                kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) callback;
                Intrinsics.checkNotNullParameter(option, "$option");
                Intrinsics.checkNotNullParameter(selectedOption, "$selected");
                Intrinsics.checkNotNullParameter(onSelect, "$onSelect");
                // Example: option "Red" with current selection "Blue" calls onSelect("Red"). With
                // current "Red" and selected false nothing happens, but selected true calls it
                // anyway.
                if (selected || !Intrinsics.areEqual(option, selectedOption)) {
                    onSelect.invoke(option);
                    return;
                }
                return;
        }
    }
}
