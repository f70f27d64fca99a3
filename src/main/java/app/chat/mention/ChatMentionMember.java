/*
 * Immutable value for one member entry in the mention picker: user id, display name, avatar URL,
 * index letter and a selected flag. Equality and hashing cover all five fields, so two entries for
 * the same user that differ only in selection are different values. Renders as Member(userId=...,
 * selected=...).
 */
package app.chat.mention;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.service.im.data.dao.DaoUtils;

/**
 * A member row in the @-mention picker.
 */
public final class ChatMentionMember extends ChatMentionTarget {
    public final long userId;
    public final String name;
    public final String avatarUrl;
    public final String letter;
    public final boolean selected;

    public ChatMentionMember(
            final long userId,
            final String name,
            final String avatarUrl,
            final String letter,
            final boolean selected
    ) {
        // The three string fields must be non-null, and a null fails here at construction, so
        // equals and hashCode never meet a null string.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl");
        Intrinsics.checkNotNullParameter(letter, "letter");
        this.userId = userId;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.letter = letter;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatMentionMember)) return false;
        final ChatMentionMember that = (ChatMentionMember) o;
        // The primitive id is compared first, so most mismatches end before any string comparison.
        if (this.userId != that.userId) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.avatarUrl, that.avatarUrl)) return false;
        if (!Intrinsics.areEqual(this.letter, that.letter)) return false;
        return this.selected == that.selected;
    }

    @Override
    public final int hashCode() {
        // The userId hash times 31 is the seed, then name, avatarUrl and letter are each folded in
        // with multiplier 31, and the selected flag's hash is added last.
        int result = Long.hashCode(this.userId) * 31;
        result = HashUtils.combineHash(this.name, result, 31);
        result = HashUtils.combineHash(this.avatarUrl, result, 31);
        result = HashUtils.combineHash(this.letter, result, 31);
        return Boolean.hashCode(this.selected) + result;
    }

    @Override
    public final String toString() {
        // DaoUtils receives the builder up to "selected=" together with the flag and the closing
        // ")" to finish the string.
        return DaoUtils.appendBoolAndBuild(new StringBuilder()
                .append("Member(userId=").append(this.userId)
                .append(", name=").append(this.name)
                .append(", avatarUrl=").append(this.avatarUrl)
                .append(", letter=").append(this.letter)
                .append(", selected="), this.selected, ")");
    }
}
