/*
 * Read-only list view over an array of enum constants that answers membership and index queries
 * from each constant's ordinal instead of scanning. contains and indexOf read the array slot at
 * the argument's ordinal and accept only that very same instance. Non-enum arguments are rejected,
 * and so are constants whose slot holds something else. get checks bounds itself, and lastIndexOf
 * reuses indexOf.
 */
package app.util.enums;

import java.io.Serializable;

import kotlin.collections.AbstractList;
import collections.ArrayUtil;
import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.Intrinsics;

public final class EnumEntriesList extends AbstractList implements EnumEntries, Serializable {
    public final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        super();
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override
    public final boolean contains(Object it) {
        if (!(it instanceof Enum)) {
            return false;
        }
        Enum element = (Enum) it;
        Intrinsics.checkNotNullParameter(element, "element");
        // Example: with entries {A, B}, B has ordinal 1 and the slot at 1 is B, so the result is
        // true. A constant of another enum with ordinal 5 finds no such slot and gives false.
        return (Enum) ArrayUtil.getOrNull(element.ordinal(), this.entries) == element;
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final Object get(int index) {
        Enum[] entries = this.entries;
        int size = entries.length;
        if (index >= 0 && size > index) {
            return entries[index];
        }
        // Example: index 3 on a three-entry array throws with the message "index: 3, size: 3".
        throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
    }

    @Override
    public final int indexOf(Object it) {
        if (!(it instanceof Enum)) {
            return -1;
        }
        Enum element = (Enum) it;
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        return (Enum) ArrayUtil.getOrNull(ordinal, this.entries) == element ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object it) {
        if (!(it instanceof Enum)) {
            return -1;
        }
        Enum element = (Enum) it;
        Intrinsics.checkNotNullParameter(element, "element");
        // The ordinal check yields at most one position, so the last index equals the first.
        return indexOf(element);
    }
}
