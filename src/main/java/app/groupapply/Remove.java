/*
 * Singleton marker for the remove row. equals holds for any Remove and hashCode is constant, so
 * the adapters' Objects.equals tests against INSTANCE match it.
 */
package app.groupapply;

public final class Remove extends MemberListItem {
    public static final Remove INSTANCE = new Remove();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Remove)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 484129545;
    }

    public String toString() {
        return "Remove";
    }
}
