/*
 * Immutable value holding three byte counts for a storage space, with value equality over all of
 * them. The constructor stores the counts as given and does not check that used plus remaining
 * equals total.
 */
package app.im.favorite;

import hashing.HashUtils;


public final class SpaceSnapshot {
    public final long totalBytes;
    public final long usedBytes;
    public final long remainingBytes;

    public SpaceSnapshot(long totalBytes, long usedBytes, long remainingBytes) {
        this.totalBytes = totalBytes;
        this.usedBytes = usedBytes;
        this.remainingBytes = remainingBytes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SpaceSnapshot)) {
            return false;
        } else {
            SpaceSnapshot that = (SpaceSnapshot) other;
            if (this.totalBytes != that.totalBytes) {
                return false;
            } else if (this.usedBytes != that.usedBytes) {
                return false;
            } else {
                return this.remainingBytes == that.remainingBytes;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash starts from the total's hash times 31. The used count is folded in through
        // HashUtils.combineHash, and the remaining count's hash is added last.
        int hash = Long.hashCode(this.totalBytes) * 31;
        hash = HashUtils.combineHash(this.usedBytes, hash, 31);
        return Long.hashCode(this.remainingBytes) + hash;
    }

    @Override
    public final String toString() {
        return android.support.v4.media.session.a_2.h(new StringBuilder("SpaceSnapshot(totalBytes=").append(this.totalBytes)
                .append(", usedBytes=").append(this.usedBytes).append(", remainingBytes="), this.remainingBytes, ")");
    }
}
