/*
 * Compares two values in reverse natural order, and its reversed() returns the shared
 * AscendingComparator.
 */
package compare;

import java.util.Comparator;

public final class DescendingComparator implements Comparator {
    public static final DescendingComparator instance = new DescendingComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        // The operands are swapped, so larger values sort first. Example: compare(1, 2) returns a
        // positive value.
        return comparable2.compareTo(comparable);
    }

    @Override
    public final Comparator reversed() {
        return AscendingComparator.instance;
    }
}
