/*
 * Header entry for one index letter in the mention picker list. Two sections are equal exactly
 * when their letters are equal, and the hash is the letter's own hash, so the two stay consistent.
 */
package app.chat.mention;

import kotlin.jvm.internal.Intrinsics;

import strings.StringBuilderUtils;

/** A letter section header row in the mention picker list. */
public final class ChatMentionSection extends ChatMentionTarget {
    public final String letter;

    public ChatMentionSection(final String letter) {
        // A null letter fails here, so hashCode can call letter.hashCode() without a guard.
        Intrinsics.checkNotNullParameter(letter, "letter");
        this.letter = letter;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatMentionSection)) return false;
        return Intrinsics.areEqual(this.letter, ((ChatMentionSection) o).letter);
    }

    @Override
    public final int hashCode() {
        return this.letter.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendWithSuffix(new StringBuilder("Section(letter="), this.letter, ")");
    }
}
