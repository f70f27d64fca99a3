/*
 * Immutable bundle of three option lists, cached on the address-entry activity as
 * cachedPickerData; equality, hashing and the printed form compare all three lists element by
 * element in order.
 */
package app.mall.address2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PickerData {
    public final List options1;
    public final List options2;
    public final List options3;

    /**
     * Lists are stored as passed, without null checks; hashCode dereferences all three, so each
     * must be non-null.
     */
    public PickerData(ArrayList list, ArrayList list2, ArrayList list3) {
        this.options1 = list;
        this.options2 = list2;
        this.options3 = list3;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PickerData)) {
            return false;
        }
        PickerData other2 = (PickerData) other;
        List list = other2.options1;
        return   Intrinsics.areEqual(this.options1, list) && Intrinsics.areEqual(this.options2, other2.options2) && Intrinsics.areEqual(this.options3, other2.options3);
    }

    public final int hashCode() {
        int iHashCode = this.options1.hashCode();
        // Computes (options1 * 31 + options2) * 31 + options3.
        return this.options3.hashCode() + ((iHashCode * 31) + this.options2.hashCode()) * 31;
    }

    public final String toString() {
        return "PickerData(options1=" + this.options1 + ", options2=" + this.options2 + ", options3=" + this.options3 + ")";
    }
}
