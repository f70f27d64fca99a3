/*
 * Marker item for an invite row, shared through the single INSTANCE. equals treats every Invite as
 * equal, so the adapters' Objects.equals checks against INSTANCE match it.
 */
package app.groupapply;

public final class Invite extends MemberListItem {
    public static final Invite INSTANCE = new Invite();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Invite)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is constant to stay consistent with equals, under which all Invite objects are
        // equal.
        return 235041166;
    }

    public String toString() {
        return "Invite";
    }
}
