/*
 * Load state holding the loaded items; equals and hashCode delegate to the list, so two Ready
 * objects with element-wise equal lists are equal.
 */
package addfriend.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Ready implements LoadState {
    public final List items;

    public Ready(List items) {
        // The list is stored as given rather than copied, so later changes to it also change this
        // state's equality and hash.
        this.items = items;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Ready)) return false;
        Ready otherReady = (Ready) other;
        if (!Intrinsics.areEqual(this.items, otherReady.items)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "Ready(items=" + this.items + ")";
    }
}
