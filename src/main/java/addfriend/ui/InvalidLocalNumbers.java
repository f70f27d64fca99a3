package addfriend.ui;

/**
 * Stateless ContactsState. Any instance equals INSTANCE, and all instances share one constant
 * hash.
 */
public final class InvalidLocalNumbers implements LoadState {
    public static final InvalidLocalNumbers INSTANCE = new InvalidLocalNumbers();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof InvalidLocalNumbers);
    }

    @Override
    public final int hashCode() {
        return 837115050;
    }

    @Override
    public final String toString() {
        return "InvalidLocalNumbers";
    }
}
