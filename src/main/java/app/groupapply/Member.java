/*
 * Value type for one member row, compared and hashed by userId, name and avatarUrl together. Two
 * rows for the same user with a changed name or avatar are therefore unequal.
 */
package app.groupapply;


import hashing.HashUtils;

import java.util.Objects;

public final class Member extends MemberListItem {
    public final long userId;
    public final String name;
    public final String avatarUrl;

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Member)) {
            return false;
        }
        Member member = (Member) other;
        return this.userId == member.userId && Objects.equals(this.name, member.name) && Objects.equals(this.avatarUrl, member.avatarUrl);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Starts from the userId hash times 31, lets HashUtils.combineHash fold in name, then adds
        // the avatarUrl hash. avatarUrl must be non-null here because hashCode is called on it
        // directly.
        int hash = Long.hashCode(this.userId) * 31;
        return this.avatarUrl.hashCode() + HashUtils.combineHash(this.name, hash, 31);
    }

    @Override // java.lang.Object
    public String toString() {
        // Builds text of the form Member(userId=7, name=..., avatarUrl=...), passing avatarUrl and
        // the closing parenthesis to HashUtils.finishToString to complete it.
        return HashUtils.finishToString(new StringBuilder("Member(userId=").append(this.userId).append(", name=").append(this.name).append(", avatarUrl="), this.avatarUrl, ")");
    }

    public Member(long userId, String name, String avatarUrl) {
        super();
        this.userId = userId;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }
}
