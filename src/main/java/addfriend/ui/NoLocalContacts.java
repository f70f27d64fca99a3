/*
 * Singleton load state with no data; callers use INSTANCE.
 */
package addfriend.ui;

public final class NoLocalContacts implements LoadState {
    public static final NoLocalContacts INSTANCE = new NoLocalContacts();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Any NoLocalContacts counts as equal, matching the fixed hash below, so even a second
        // instance compares equal to INSTANCE.
        if (!(other instanceof NoLocalContacts)) return false;
        NoLocalContacts otherContacts = (NoLocalContacts) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1251536721;
    }

    @Override
    public final String toString() {
        return "NoLocalContacts";
    }
}
