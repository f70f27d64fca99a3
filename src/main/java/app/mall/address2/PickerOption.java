/*
 * One selectable picker entry pairing a code with its display label; it implements the pickerview
 * library's IPickerViewData so a picker can obtain its text.
 */
package app.mall.address2;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PickerOption implements com.contrarywind.interfaces.IPickerViewData {
    public final String code;
    public final String label;

    /**
     * Both values are null-checked, so hashCode and getPickerViewText never see null.
     */
    public PickerOption(String code, String label) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(label, "label");
        this.code = code;
        this.label = label;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PickerOption)) {
            return false;
        }
        PickerOption other2 = (PickerOption) other;
        // Equal only when both code and label match; two entries sharing a code but with different
        // labels are distinct.
        return Intrinsics.areEqual(this.code, other2.code) && Intrinsics.areEqual(this.label, other2.label);
    }

    public final int hashCode() {
        return (this.code.hashCode() * 31) + this.label.hashCode();
    }

    /** The wheel shows the label. */
    @Override
    public String getPickerViewText() {
        return label;
    }

    public final String toString() {
        // Passes the partly built text, the label and the closing parenthesis to HashUtils to
        // finish the string.
        return HashUtils.appendStringAndClose(new StringBuilder("PickerOption(code=").append(this.code).append(", label="), this.label, ")");
    }
}
