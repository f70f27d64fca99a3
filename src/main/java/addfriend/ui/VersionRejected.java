/*
 * Singleton outcome with no data, sharing ContactSyncMarker with Success and Failed; callers use
 * INSTANCE.
 */
package addfriend.ui;

public final class VersionRejected implements ContactSyncMarker {
    public static final VersionRejected INSTANCE = new VersionRejected();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Any VersionRejected counts as equal, matching the fixed hash below, so a second instance
        // still equals INSTANCE.
        if (!(other instanceof VersionRejected)) return false;
        VersionRejected otherRejected = (VersionRejected) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1533289299;
    }

    @Override
    public final String toString() {
        return "VersionRejected";
    }
}
