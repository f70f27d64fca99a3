/*
 * Carries a picked contact card: a user id, a nickname and an optional avatar URL, compared by
 * value on all three fields.
 */
package app.chat;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ContactCardPickResult {
    public final long userId;
    public final String nickname;
    public final String avatarUrl;

    /**
     * nickname must be non-null, while avatarUrl may be null.
     */
    public ContactCardPickResult(long userId, String nickname, String avatarUrl) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        this.userId = userId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContactCardPickResult)) return false;
        ContactCardPickResult that = (ContactCardPickResult) other;
        if (this.userId != that.userId) return false;
        if (!Intrinsics.areEqual(this.nickname, that.nickname)) return false;
        if (!Intrinsics.areEqual(this.avatarUrl, that.avatarUrl)) return false;
        return true;
    }

    /**
     * A null avatarUrl adds 0 to the hash, which keeps the hash consistent with equals treating
     * two null avatars as equal.
     */
    public final int hashCode() {
        int hash = HashUtils.hashCombineObject(this.nickname, Long.hashCode(this.userId) * 31, 31);
        String avatarUrl = this.avatarUrl;
        return hash + (avatarUrl == null ? 0 : avatarUrl.hashCode());
    }

    /**
     * Gives output such as ContactCardPickResult(userId=42, nickname=Ann, avatarUrl=...).
     */
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ContactCardPickResult(userId=");
        sb2.append(this.userId);
        sb2.append(", nickname=");
        sb2.append(this.nickname);
        sb2.append(", avatarUrl=");
        return hashing.HashUtils.appendNullable(sb2, this.avatarUrl, ")");
    }
}
