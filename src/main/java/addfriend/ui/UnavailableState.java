/*
 * SyncState without data, used through the single UNAVAILABLE instance.
 */
package addfriend.ui;

public final class UnavailableState implements SyncState {
    public static final UnavailableState UNAVAILABLE = new UnavailableState();

    @Override
    public final String toString() {
        return "Unavailable";
    }

    @Override
    public final int hashCode() {
        return -365336004;
    }

    /**
     * Any UnavailableState equals any other, matching the fixed hashCode, so a second instance
     * still compares equal to UNAVAILABLE.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnavailableState)) return false;
        return true;
    }

}
