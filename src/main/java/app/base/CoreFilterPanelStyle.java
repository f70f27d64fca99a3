/*
 * Holds no state, so any two CoreFilterPanelStyle instances are equal and hash to the same
 * constant. That constant is mixed from the fixed chip, reset-button and confirm-button resource
 * ids that toString lists, and DEFAULT is a shared instance.
 */
package app.base;

public final class CoreFilterPanelStyle {
    public static final CoreFilterPanelStyle DEFAULT = new CoreFilterPanelStyle();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoreFilterPanelStyle)) {
            return false;
        }
        // With no fields to compare, the type check alone decides equality.
        return true;
    }

    // Hash over the fixed chip, reset-button and confirm-button resource ids.
    @Override
    public final int hashCode() {
        int c = p0.e_2.c(2131099735,
                p0.e_2.c(2131231046,
                p0.e_2.c(2131099740,
                p0.e_2.c(2131099737, p0.e_2.c(2131231048, Integer.hashCode(2131231047) * 31, 31), 31), 31), 31), 31);
        return Integer.hashCode(2131231041) + c;
    }

    @Override
    public final String toString() {
        return "CoreFilterPanelStyle(chipNormalBg=2131231047, chipSelectedBg=2131231048, chipNormalText=2131099737, chipSelectedText=2131099740, resetBtnBg=2131231046, resetBtnText=2131099735, confirmBtnBg=2131231041)";
    }
}
