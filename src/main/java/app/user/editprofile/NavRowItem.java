/*
 * Profile row wrapping a single settings NavItem, delegating equality, hashing and its text form
 * to that item, so two rows are equal exactly when their items are.
 */
package app.user.editprofile;

import kotlin.jvm.internal.Intrinsics;

public final class NavRowItem implements ProfileRow {
    public final app.settings.ui.NavItem item;

    public NavRowItem(app.settings.ui.NavItem navItem) {
        this.item = navItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavRowItem)) {
            return false;
        }
        return Intrinsics.areEqual(this.item, ((NavRowItem) obj).item);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on the item directly, so a row holding a null item throws
        // NullPointerException here.
        return this.item.hashCode();
    }

    @Override
    public final String toString() {
        return "Nav(item=" + this.item + ")";
    }
}
