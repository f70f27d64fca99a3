/*
 * Stateless LoadState marker. Every instance of the class equals every other and all share one
 * fixed hash code, so any instance compares equal to INSTANCE.
 */
package addfriend.ui;

public final class ContactsReadBlocked implements LoadState {
    public static final ContactsReadBlocked INSTANCE = new ContactsReadBlocked();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof ContactsReadBlocked);
    }

    @Override
    public final int hashCode() {
        return -1959437865;
    }

    @Override
    public final String toString() {
        return "ContactsReadBlocked";
    }
}
