/*
 * Compares two values by their natural order, and its reversed() returns the shared
 * DescendingComparator.
 */
package compare;

import java.util.Comparator;

public final class AscendingComparator implements Comparator {
    public static final AscendingComparator instance = new AscendingComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        // Throws ClassCastException if either argument is not Comparable.
        return comparable.compareTo(comparable2);
    }

    @Override
    public final Comparator reversed() {
        return DescendingComparator.instance;
    }
}
