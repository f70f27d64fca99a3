/*
 * Carries a favorite-storage quota as three byte counts (total, used, remaining), with equals,
 * hashCode and toString built from all three in that order.
 */
package app.im.group2;

import strings.StringBuilderUtils;
import app.util3.CommonHelpers;

public final class MessageFavoriteQuota {

    public final long quotaBytes;

    public final long usedBytes;

    public final long remainingBytes;

    /**
     * The three counts are stored independently; nothing here checks that remainingBytes equals
     * quotaBytes minus usedBytes, or that any count is non-negative.
     */
    public MessageFavoriteQuota(long quotaBytes, long usedBytes, long remainingBytes) {
        this.quotaBytes = quotaBytes;
        this.usedBytes = usedBytes;
        this.remainingBytes = remainingBytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageFavoriteQuota)) {
            return false;
        }
        MessageFavoriteQuota messageFavoriteQuota = (MessageFavoriteQuota) obj;
        return this.quotaBytes == messageFavoriteQuota.quotaBytes && this.usedBytes == messageFavoriteQuota.usedBytes && this.remainingBytes == messageFavoriteQuota.remainingBytes;
    }

    @Override
    public final int hashCode() {
        // Starts from the quota's hash times 31 and folds usedBytes in through combineHash with 31
        // as its last argument; for small non-negative longs Long.hashCode returns the value
        // itself, so a quota of 2 seeds 62.
        int hash = CommonHelpers.combineHash(this.usedBytes, Long.hashCode(this.quotaBytes) * 31, 31);
        // remainingBytes is added last with no further multiply, so swapping it with another field
        // changes the hash.
        return Long.hashCode(this.remainingBytes) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MessageFavoriteQuota(quotaBytes=");
        sb.append(this.quotaBytes);
        sb.append(", usedBytes=");
        sb.append(this.usedBytes);
        sb.append(", remainingBytes=");
        // The remaining count and the closing parenthesis go through appendAndBuild, which yields
        // the finished string.
        return StringBuilderUtils.appendAndBuild(sb, this.remainingBytes, ")");
    }
}
