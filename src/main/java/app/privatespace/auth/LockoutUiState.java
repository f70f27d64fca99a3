/*
 * Immutable value holding the lockout time both as seconds and as two preformatted strings, with
 * value-based equals, hashCode and toString.
 */
package app.privatespace.auth;

import strings.StringBuilderUtils;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LockoutUiState {

    /**
     * Kept as given, so it can be negative even when the texts show zero; see
     * LockoutViewModel.formatTime.
     */
    public final int remainingSeconds;
    public final String shortTimeText;
    public final String timerText;

    public LockoutUiState(int remainingSeconds, String shortTimeText, String timerText) {
        // Both texts must be non-null, and a null argument throws before any field is set. This
        // lets hashCode call timerText.hashCode directly.
        Intrinsics.checkNotNullParameter(shortTimeText, "shortTimeText");
        Intrinsics.checkNotNullParameter(timerText, "timerText");

        this.remainingSeconds = remainingSeconds;
        this.shortTimeText = shortTimeText;
        this.timerText = timerText;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof LockoutUiState)) {
            return false;
        }

        LockoutUiState other = (LockoutUiState) obj;
        // Fields are compared in declaration order, stopping at the first difference.
        if (this.remainingSeconds != other.remainingSeconds) {
            return false;
        } else if (!Intrinsics.areEqual(this.shortTimeText, other.shortTimeText)) {
            return false;
        }
        return Intrinsics.areEqual(this.timerText, other.timerText);
    }

    public int hashCode() {
        // Combines the same three fields that equals compares.
        int hash = Integer.hashCode(this.remainingSeconds);
        hash = HashUtils.mixHash(this.shortTimeText, hash * 31, 31);
        return hash + this.timerText.hashCode();
    }

    public String toString() {

        return StringBuilderUtils.appendAndBuild(
            new StringBuilder("LockoutUiState(remainingSeconds=")
            .append(this.remainingSeconds)
            .append(", shortTimeText=")
            .append(this.shortTimeText)
            .append(", timerText="),
            this.timerText,
            ")");
    }
}
