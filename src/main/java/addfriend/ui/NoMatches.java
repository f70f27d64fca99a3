/*
 * Singleton load state with no data; callers use INSTANCE.
 */
package addfriend.ui;

public final class NoMatches implements LoadState {
    public static final NoMatches INSTANCE = new NoMatches();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Any NoMatches counts as equal, matching the fixed hash below, so even a second instance
        // compares equal to INSTANCE.
        if (!(other instanceof NoMatches)) return false;
        NoMatches otherMatches = (NoMatches) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -369294874;
    }

    @Override
    public final String toString() {
        return "NoMatches";
    }
}
