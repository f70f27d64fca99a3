/*
 * Immutable description of one navigation row: label, optional value text and color, optional
 * icon, chevron and badge flags, and a click handler. The masked constructor applies defaults, and
 * equals, hashCode and toString cover all seven fields.
 */
package app.settings.ui;

public final class NavItem {

    public final java.lang.CharSequence label;

    public final java.lang.String value;

    /**
     * Nullable like value and iconRes; equals accepts nulls, and hashCode counts a null as 0.
     */
    public final java.lang.Integer valueColor;

    public final java.lang.Integer iconRes;

    public final boolean showChevron;

    public final boolean showNewBadge;

    public final kotlin.jvm.functions.Function0 onClick;

    public NavItem(final java.lang.CharSequence label, final java.lang.String value, final java.lang.Integer valueColor, final java.lang.Integer iconRes, final boolean showChevron, final boolean showNewBadge, final kotlin.jvm.functions.Function0 onClick) {
        // A zero mask keeps every argument as given.
        this(label, value, valueColor, iconRes, showChevron, showNewBadge, onClick, 0);
    }

    // Set bits in the mask replace the matching argument with its default value.
    public NavItem(final java.lang.CharSequence label, final java.lang.String value, final java.lang.Integer valueColor, final java.lang.Integer iconRes, final boolean showChevron, final boolean showNewBadge, final kotlin.jvm.functions.Function0 onClick, final int defaultConstructorMarker) {
        this.label = label;
        // Bit 1 is not read, so label and onClick are always taken as passed. For example, mask 18
        // (2 plus 16) sets value to null and forces showChevron to true.
        this.value = (defaultConstructorMarker & 2) != 0 ? null : value;
        this.valueColor = (defaultConstructorMarker & 4) != 0 ? null : valueColor;
        this.iconRes = (defaultConstructorMarker & 8) != 0 ? null : iconRes;
        // The defaults differ by flag: bit 16 makes showChevron true and bit 32 makes showNewBadge
        // false, whatever value was passed.
        this.showChevron = (defaultConstructorMarker & 16) != 0 || showChevron;
        this.showNewBadge = (defaultConstructorMarker & 32) == 0 && showNewBadge;
        this.onClick = onClick;
    }

    @java.lang.Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NavItem)) {
            return false;
        }
        final NavItem navItem = (NavItem) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.label, navItem.label)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.value, navItem.value)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.valueColor, navItem.valueColor)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.iconRes, navItem.iconRes)) {
            return false;
        }
        if (this.showChevron != navItem.showChevron) {
            return false;
        }
        if (this.showNewBadge != navItem.showNewBadge) {
            return false;
        }
        // onClick is compared through its own equals, so items that differ only in handler object
        // are unequal unless that equals says otherwise.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.onClick, navItem.onClick)) {
            return false;
        }
        return true;
    }

    @java.lang.Override
    public final int hashCode() {
        int hashCode;
        // Fields are folded in declaration order as h = h * 31 + fieldHash, with 0 for null
        // fields. label must be non-null or this throws NullPointerException.
        final int n = (((this.label.hashCode() * 31 + ((this.value == null) ? 0
                : this.value.hashCode())) * 31 + ((this.valueColor == null) ? 0
                : this.valueColor.hashCode())) * 31 + ((this.iconRes == null) ? 0 : this.iconRes.hashCode())) * 31;
        // Booleans hash as 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses.
        if (this.showChevron) {
            hashCode = 1231;
        } else {
            hashCode = 1237;
        }
        final int n2 = ((n + hashCode) * 31 + (this.showNewBadge ? 1231 : 1237)) * 31;
        int onClickHash = 0;
        if (this.onClick != null) {
            onClickHash = this.onClick.hashCode();
        }
        return n2 + onClickHash;
    }

    @java.lang.Override
    public final java.lang.String toString() {
        return "NavItem(label=" + this.label + ", value=" + this.value + ", valueColor=" + this.valueColor + ", iconRes=" + this.iconRes + ", showChevron=" + this.showChevron + ", showNewBadge=" + this.showNewBadge + ", onClick=" + this.onClick + ")";
    }
}
