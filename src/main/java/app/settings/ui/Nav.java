/*
 * Wraps one NavItem as a section row. Equality, hash and text all come from that item, so two rows
 * built from equal items are equal.
 */
package app.settings.ui;

public final class Nav implements SectionRowItem {

    public final NavItem item;

    public Nav(final NavItem item) {
        this.item = item;
    }

    @java.lang.Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Nav)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.item, ((Nav) o).item)) {
            return false;
        }
        return true;
    }

    @java.lang.Override
    public final int hashCode() {
        // item must be non-null here, or this throws NullPointerException.
        return this.item.hashCode();
    }

    @java.lang.Override
    public final java.lang.String toString() {
        return "Nav(item=" + this.item + ")";
    }
}
