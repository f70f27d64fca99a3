/*
 * Value object holding a list of entries, two counters, a blocked flag and a source string.
 * Equality, hashing and toString all cover these five fields, and equals compares the entries
 * first.
 */
package app.contact.match;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;

import java.util.List;

public final class ReadResult {
    public final String source;

    public final List entries;

    public final int rawRowCount;
    public final int droppedByCanonicalize;

    public final boolean blocked;

    /**
     * mask picks which fields fall back to defaults. Bit 2 forces rawRowCount to 0, bit 4 forces
     * droppedByCanonicalize to 0, and bit 8 forces blocked to false. For example, mask 6 keeps
     * only entries, blocked and source from the arguments.
     */
    public ReadResult(List entries, int rawRowCount, int droppedByCanonicalize, boolean blocked, String source, int mask) {
        this.entries = entries;
        this.rawRowCount = (mask & 2) == 0 ? rawRowCount : 0;
        this.droppedByCanonicalize = (mask & 4) == 0 ? droppedByCanonicalize : 0;
        this.blocked = (mask & 8) == 0 ? blocked : false;
        this.source = source;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReadResult)) return false;
        List entriesRight = ((ReadResult) other).entries;
        boolean eq = Intrinsics.areEqual(entries, entriesRight);
        if (!eq) {
            return false;
        }
        if (rawRowCount != ((ReadResult) other).rawRowCount) {
            return false;
        }
        if (droppedByCanonicalize != ((ReadResult) other).droppedByCanonicalize) {
            return false;
        }
        if (blocked != ((ReadResult) other).blocked) {
            return false;
        }
        return Intrinsics.areEqual(source, ((ReadResult) other).source);
    }

    @Override
    public final int hashCode() {
        int me = rawRowCount;
        int droppedHash = droppedByCanonicalize;
        // Folds entries, both counters and blocked through HashUtils with factor 31, then adds the
        // source hash, covering the same fields equals compares.
        return source.hashCode() + HashUtils.combineBoolean(blocked, HashUtils.combineHash(droppedHash, HashUtils.combineHash(me, entries.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return HashUtils.appendWithSuffix(new StringBuilder().append("ReadResult(entries=").append(entries).append(", rawRowCount=").append(rawRowCount).append(", droppedByCanonicalize=").append(droppedByCanonicalize).append(", blocked=").append(blocked).append(", source="), source, ")");
    }
}
