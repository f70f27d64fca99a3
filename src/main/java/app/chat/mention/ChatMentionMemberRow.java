/*
 * Value holder for a member row in the picker's source data: user id, name, avatar URL and index
 * letter, with getId and getAvatar as accessors. Equality and hashing cover all four fields.
 * Unlike the other strings, avatarUrl is not null-checked.
 */
package app.chat.mention;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import strings.StringBuilderUtils;

public final class ChatMentionMemberRow {
    public final long userId;
    public final String name;
    public final String avatarUrl;
    public final String letter;

    public ChatMentionMemberRow(
            final long userId,
            final String name,
            final String avatarUrl,
            final String letter
    ) {
        // Only name and letter are checked; avatarUrl is accepted as given, and equals compares it
        // through areEqual, which allows null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(letter, "letter");
        this.userId = userId;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.letter = letter;
    }

    public long getId() { return userId; }

    public String getAvatar() { return avatarUrl; }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatMentionMemberRow)) {
            return false;
        }
        final ChatMentionMemberRow chatMentionMemberRow = (ChatMentionMemberRow) o;
        // The id is compared first, as the cheapest test; the string fields follow in declaration
        // order.
        if (this.userId != chatMentionMemberRow.userId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, chatMentionMemberRow.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarUrl, chatMentionMemberRow.avatarUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.letter, chatMentionMemberRow.letter)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The userId hash times 31 is the seed, name then avatarUrl are folded in with multiplier
        // 31, and letter's hash is added last. Every field used in equals takes part.
        return this.letter.hashCode() + HashUtils.combineHash(this.avatarUrl, HashUtils.combineHash(this.name, Long.hashCode(this.userId) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ChatMentionMemberRow(userId=");
        sb.append(this.userId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", avatarUrl=");
        sb.append(this.avatarUrl);
        sb.append(", letter=");
        // The letter and the closing ")" are appended by StringBuilderUtils to finish the text.
        return StringBuilderUtils.appendWithSuffix(sb, this.letter, ")");
    }
}
