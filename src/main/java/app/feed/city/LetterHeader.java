/*
 * Section header item carrying one index letter, compared and hashed by that letter alone. The
 * diff keys headers by this letter, so changing "B" to "C" becomes a remove plus an insert.
 */
package app.feed.city;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashUtils;

public final class LetterHeader extends CityListItem {
    public final String letter;

    public LetterHeader(String letter) {
        this.letter = letter;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof LetterHeader) && Intrinsics.areEqual(this.letter, ((LetterHeader) other).letter);
    }

    public int hashCode() {
        return this.letter.hashCode();
    }

    public String toString() {
        return HashUtils.appendWithSuffix(new StringBuilder("LetterHeader(letter="), this.letter, ")");
    }
}
