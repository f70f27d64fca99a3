/*
 * Immutable snapshot of the forgot-password screen: a phone string and the code countdown in
 * seconds, equal when both fields match.
 */
package app.privatespace.auth;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordUiState {
    public final String phone;
    public final int codeCountdownSeconds;

    /**
     * Each set mask bit keeps the old field instead of the argument: bit 1 keeps phone, bit 2
     * keeps the countdown. Example: mask 1 with countdown 59 yields the old phone and 59.
     */
    public static ForgotPasswordUiState copy(ForgotPasswordUiState state, String phone, int codeCountdownSeconds, int mask) {
        if ((mask & 1) != 0) {
            phone = state.phone;
        }
        if ((mask & 2) != 0) {
            codeCountdownSeconds = state.codeCountdownSeconds;
        }
        return new ForgotPasswordUiState(phone, codeCountdownSeconds);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ForgotPasswordUiState)) return false;

        ForgotPasswordUiState other2 = (ForgotPasswordUiState) other;
        return Intrinsics.areEqual(this.phone, other2.phone) && this.codeCountdownSeconds == other2.codeCountdownSeconds;
    }

    public final int hashCode() {
        // phone must be non-null here; the hash is 31 times phone's hash plus the countdown's.
        return Integer.hashCode(codeCountdownSeconds) + (phone.hashCode() * 31);
    }

    public final String toString() {
        return "ForgotPasswordUiState(phone=" + phone + ", codeCountdownSeconds=" + codeCountdownSeconds + ")";
    }

    public ForgotPasswordUiState(String phone, int codeCountdownSeconds) {
        this.phone = phone;
        this.codeCountdownSeconds = codeCountdownSeconds;
    }
}
