/*
 * Immutable value for a chat peer's profile: two numeric ids, plus display name, nickname, avatar
 * URL and an optional remark. It is compared, hashed and printed field by field. displayName,
 * nickname and avatarUrl must be non-null while remark may be null, and equals, hashCode and
 * toString each allow for that difference.
 */
package app.privatespace.chat;

import hashing.HashUtils;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import strings.StringBuilderUtils;

public final class ProfileState {
    public final String avatarUrl;
    public final String displayName;
    public final long labelId;
    public final String nickname;
    public final long peerUserId;
    public final String remark;

    public ProfileState(long peerUserId, long labelId, String displayName, String nickname, String avatarUrl, String remark) {
        // The three checks throw before any assignment when a required string is null. remark has
        // no check, so null is accepted for it.
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl");
        this.peerUserId = peerUserId;
        this.labelId = labelId;
        this.displayName = displayName;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.remark = remark;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileState)) {
            return false;
        }
        ProfileState profileState = (ProfileState) other;
        if (this.peerUserId != profileState.peerUserId) {
            return false;
        }
        if (this.labelId != profileState.labelId) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.displayName, (Object) profileState.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.nickname, (Object) profileState.nickname)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.avatarUrl, (Object) profileState.avatarUrl)) {
            return false;
        }
        // Intrinsics.areEqual treats two null remarks as equal, so two states that both have a
        // null remark can still match.
        return Intrinsics.areEqual((Object) this.remark, (Object) profileState.remark);
    }

    @Override
    public int hashCode() {
        int hash = Long.hashCode(this.peerUserId) * 31;
        hash = HashUtils.combineHash(this.labelId, hash, 31);
        hash = HashUtils.combineString(this.displayName, hash, 31);
        hash = HashUtils.combineString(this.nickname, hash, 31);
        hash = HashUtils.combineString(this.avatarUrl, hash, 31);
        // A null remark adds 0 to the hash, which matches equals treating two null remarks as
        // equal. For example, a null remark leaves the folded value of the other five fields
        // unchanged.
        return (this.remark == null ? 0 : this.remark.hashCode()) + hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProfileState(peerUserId=");
        sb.append(this.peerUserId);
        sb.append(", labelId=");
        sb.append(this.labelId);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", nickname=");
        sb.append(this.nickname);
        sb.append(", avatarUrl=");
        sb.append(this.avatarUrl);
        sb.append(", remark=");
        return StringBuilderUtils.appendWithSuffix(sb, this.remark, ")");
    }
}
