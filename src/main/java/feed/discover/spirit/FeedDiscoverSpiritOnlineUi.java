/*
 * Immutable row data for one user in the online list: id, display name, avatar, tag and online
 * flag, with value-based equals, hashCode and toString. name, avatar and tag may be null, and
 * equals treats two nulls as equal.
 */
package feed.discover.spirit;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FeedDiscoverSpiritOnlineUi {
    public final long userId;
    public final String name;
    public final String avatar;
    public final String tag;
    public final boolean online;

    public FeedDiscoverSpiritOnlineUi(long userId, String name, String avatar, String tag, boolean online) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
        this.tag = tag;
        this.online = online;
    }

    /**
     * Compares userId and online by value and the three strings with null-aware
     * Intrinsics.areEqual, returning false at the first difference.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedDiscoverSpiritOnlineUi)) {
            return false;
        }
        FeedDiscoverSpiritOnlineUi other = (FeedDiscoverSpiritOnlineUi) o;
        long userId = other.userId;
        if (this.userId != userId) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(avatar, other.avatar)) {
            return false;
        }
        if (!Intrinsics.areEqual(tag, other.tag)) {
            return false;
        }
        return online == other.online;
    }

    /**
     * Starts from Long.hashCode(userId) times 31 and folds in the strings with factor 31. A null
     * avatar adds 0. online is added last, with no multiply after it.
     */
    @Override
    public final int hashCode() {
        int hash = Long.hashCode(userId) * 31;
        int withName = HashUtils.combineString(name, hash, 31);
        String avatar = this.avatar;
        int withAvatar = (withName + (avatar == null ? 0 : avatar.hashCode())) * 31;
        int withTag = HashUtils.combineString(tag, withAvatar, 31);
        return Boolean.hashCode(online) + withTag;
    }

    @Override
    public final String toString() {
        return HashUtils.appendAndBuild(new StringBuilder("FeedDiscoverSpiritOnlineUi(userId=").append(userId)
                .append(", name=").append(name).append(", avatar=").append(avatar).append(", tag=").append(tag)
                .append(", online="), online, ")");
    }
}
