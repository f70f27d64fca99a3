/*
 * Successful outcome holding the matched list, a truncated flag and the localByHash map, compared
 * by value across all three fields.
 */
package addfriend.ui;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class Success implements ContactSyncMarker {
    public final List matched;
    public final boolean truncated;
    public final Map localByHash;

    /**
     * Argument order is matched, localByHash, truncated, which differs from the field order; only
     * localByHash is null-checked. Passing a LinkedHashMap keeps its insertion order when
     * iterated.
     */
    public Success(List matched, LinkedHashMap localByHash, boolean truncated) {
        Intrinsics.checkNotNullParameter(localByHash, "localByHash");
        this.matched = matched;
        this.truncated = truncated;
        this.localByHash = localByHash;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Success)) return false;
        Success otherSuccess = (Success) other;
        if (!Intrinsics.areEqual(this.matched, otherSuccess.matched)) return false;
        if (this.truncated != otherSuccess.truncated) return false;
        if (!Intrinsics.areEqual(this.localByHash, otherSuccess.localByHash)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int matchedHash = this.matched.hashCode() * 31;
        // The hash of matched times 31 is combined with truncated through HashUtils.mixBoolean
        // with factor 31, and then the map's hash is added.
        int truncatedHash = HashUtils.mixBoolean(this.truncated, matchedHash, 31);
        return this.localByHash.hashCode() + truncatedHash;
    }

    @Override
    public final String toString() {
        return "Success(matched=" + this.matched + ", truncated=" + this.truncated + ", localByHash=" + this.localByHash + ")";
    }
}
