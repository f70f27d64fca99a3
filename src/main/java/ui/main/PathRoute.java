/*
 * EntryKind route value that holds a path and a map of extras; two routes are equal only when both
 * the path and the extras are equal.
 */
package ui.main;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class PathRoute implements EntryKind {

    public final String path;

    public final Map extras;

    public PathRoute(final String path, final Map extras) {
        // Kotlin's non-null check makes a null extras map throw at construction; only path may be
        // null.
        Intrinsics.checkNotNullParameter(extras, "extras");
        this.path = path;
        this.extras = extras;
    }

    public final boolean equals(final Object other) {
        // Comparison uses null-aware Intrinsics.areEqual, so two routes with null paths and equal
        // extras are equal.
        if (this != other) {
            if (!(other instanceof PathRoute)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.path, ((PathRoute) other).path)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.extras, ((PathRoute) other).extras)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // A null path hashes as 0, so a route with a null path can still be hashed.
        return (this.path == null ? 0 : this.path.hashCode()) * 31 + this.extras.hashCode();
    }

    public final String toString() {
        return "Route(path=" + this.path + ", extras=" + this.extras + ")";
    }
}
