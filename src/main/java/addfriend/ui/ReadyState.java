/*
 * SyncState variant that carries a list of versions; equality and hashing delegate to that list,
 * so two instances with equal version lists compare equal and hash alike.
 */
package addfriend.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReadyState implements SyncState {
    public final List versions;

    /**
     * The list is stored as given with no null check.
     */
    public ReadyState(List versions) {
        this.versions = versions;
    }

    @Override
    public final String toString() {
        return "Ready(versions=" + this.versions + ")";
    }

    @Override
    public final int hashCode() {
        return this.versions.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ReadyState)) {
            return false;
        } else {
            ReadyState that = (ReadyState)other;
            if (!Intrinsics.areEqual(this.versions, that.versions)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
