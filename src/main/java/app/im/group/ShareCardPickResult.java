/*
 * Value object for a picked user: id, nickname and an avatar that may be null. Only nickname is
 * null-checked at construction. equals, hashCode and toString each accept a null avatar.
 */
package app.im.group;

import hashing.HashUtils;

public final class ShareCardPickResult {
    public final long userId;
    public final String nickname;
    public final String avatar;

    public ShareCardPickResult(long userId, String nickname, String avatar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nickname, "nickname");
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareCardPickResult)) {
            return false;
        }
        ShareCardPickResult shareCardPickResult = (ShareCardPickResult) obj;
        // All three fields must match. areEqual counts two null avatars as equal.
        if (this.userId != shareCardPickResult.userId || !kotlin.jvm.internal.Intrinsics.areEqual(this.nickname, shareCardPickResult.nickname) || !kotlin.jvm.internal.Intrinsics.areEqual(this.avatar, shareCardPickResult.avatar)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The seed is Long.hashCode(userId) * 31, so userId 7 gives 217 before HashUtils folds in
        // nickname.
        int hashCode = HashUtils.combineStringHash(this.nickname, Long.hashCode(this.userId) * 31, 31);
        String avatar = this.avatar;
        // A null avatar adds 0 instead of calling hashCode.
        return hashCode + (avatar == null ? 0 : avatar.hashCode());
    }

    public String toString() {
        return HashUtils.appendAndBuild(new StringBuilder("ShareCardPickResult(userId=").append(this.userId)
                .append(", nickname=").append(this.nickname).append(", avatar="), this.avatar, ")");
    }
}
