/*
 * Stateless singleton EntryKind: all ComingSoonRoute instances are equal, so hashCode returns one
 * constant and toString a fixed label.
 */
package ui.main;

public final class ComingSoonRoute implements EntryKind {

    public static final ComingSoonRoute INSTANCE = new ComingSoonRoute();

    public final boolean equals(final Object other) {
        if (this != other) {
            return other instanceof ComingSoonRoute;
        }
        return true;
    }

    public final int hashCode() {
        return 1463147635;
    }

    public final String toString() {
        return "ComingSoon";
    }

}
