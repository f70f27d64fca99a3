/*
 * Singleton load state with no data; callers use INSTANCE.
 */
package addfriend.ui;

public final class NeedPermission implements LoadState {
    public static final NeedPermission INSTANCE = new NeedPermission();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Any NeedPermission counts as equal, matching the fixed hash below, so even a second
        // instance compares equal to INSTANCE.
        if (!(other instanceof NeedPermission)) return false;
        NeedPermission otherPermission = (NeedPermission) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1453711919;
    }

    @Override
    public final String toString() {
        return "NeedPermission";
    }
}
