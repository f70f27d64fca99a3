/*
 * Stateless singleton EntryKind: all OpenPrivateSpaceRoute instances are equal, so hashCode
 * returns one fixed constant and toString a fixed label.
 */
package ui.main;

public final class OpenPrivateSpaceRoute implements EntryKind {

    public static final OpenPrivateSpaceRoute INSTANCE = new OpenPrivateSpaceRoute();

    public final boolean equals(final Object other) {
        if (this != other) {
            return other instanceof OpenPrivateSpaceRoute;
        }
        return true;
    }

    public final int hashCode() {
        return 1267045444;
    }

    public final String toString() {
        return "OpenPrivateSpace";
    }
}
