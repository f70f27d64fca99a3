/*
 * Singleton load state with no data; callers use INSTANCE.
 */
package addfriend.ui;

public final class PermissionPrompt implements LoadState {
    public static final PermissionPrompt INSTANCE = new PermissionPrompt();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Any PermissionPrompt counts as equal, matching the fixed hash below, so even a second
        // instance compares equal to INSTANCE.
        if (!(other instanceof PermissionPrompt)) return false;
        PermissionPrompt otherPrompt = (PermissionPrompt) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 216786911;
    }

    @Override
    public final String toString() {
        return "PermissionPrompt";
    }
}
