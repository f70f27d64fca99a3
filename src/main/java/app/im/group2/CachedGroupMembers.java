/*
 * Immutable value pairing a member list with a cachedAt long. Two instances are equal only when
 * both lists compare equal and both cachedAt values match.
 */
package app.im.group2;

import java.util.List;

public final class CachedGroupMembers {
    public final long cachedAt;
    public final List members;

    public CachedGroupMembers(long cachedAt, List members) {
        this.members = members;
        this.cachedAt = cachedAt;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CachedGroupMembers)) {
            return false;
        }
        CachedGroupMembers cachedGroupMembers = (CachedGroupMembers) obj;
        // Intrinsics.areEqual treats two null lists as equal and otherwise defers to List.equals,
        // so order and elements of the lists both count; hashCode below needs members to be
        // non-null.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.members, cachedGroupMembers.members) && this.cachedAt == cachedGroupMembers.cachedAt;
    }

    public final int hashCode() {
        // The list hash is multiplied by 31 and the cachedAt hash is added; for cachedAt 5 and a
        // list hash of 2 this gives 2*31+5 = 67.
        return Long.hashCode(this.cachedAt) + (this.members.hashCode() * 31);
    }

    public final String toString() {
        return "CachedGroupMembers(members=" + this.members + ", cachedAt=" + this.cachedAt + ")";
    }
}
