/*
 * Stateless singleton EntryKind: all OpenSpiritEntryRoute instances are equal, so hashCode returns
 * one fixed constant and toString a fixed label.
 */
package ui.main;

public final class OpenSpiritEntryRoute implements EntryKind {

    public static final OpenSpiritEntryRoute INSTANCE = new OpenSpiritEntryRoute();

    public final boolean equals(final Object other) {
        if (this != other) {
            return other instanceof OpenSpiritEntryRoute;
        }
        return true;
    }

    public final int hashCode() {
        return -2085963808;
    }

    public final String toString() {
        return "OpenSpiritEntry";
    }
}
