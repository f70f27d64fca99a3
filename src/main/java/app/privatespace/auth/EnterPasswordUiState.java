/*
 * Immutable state of the password-entry screen: the entered length and whether a submit is
 * running, with value equality over both fields.
 */
package app.privatespace.auth;

public final class EnterPasswordUiState {
    public final int inputLength;
    public final boolean submitting;

    public EnterPasswordUiState(int inputLength, boolean submitting) {
        this.inputLength = inputLength;
        this.submitting = submitting;
    }

    /**
     * Mask bit 1 keeps the old inputLength and bit 2 keeps the old submitting in place of the
     * passed values, so copy$default(s, 5, true, 1) gives s.inputLength with submitting true.
     */
    public static EnterPasswordUiState copy$default(EnterPasswordUiState enterPasswordUiState, int inputLength, boolean submitting, int mask) {
        int newInputLength = (mask & 1) != 0 ? enterPasswordUiState.inputLength : inputLength;
        boolean newSubmitting = (mask & 2) != 0 ? enterPasswordUiState.submitting : submitting;
        return new EnterPasswordUiState(newInputLength, newSubmitting);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnterPasswordUiState)) {
            return false;
        }
        EnterPasswordUiState enterPasswordUiState = (EnterPasswordUiState) obj;
        return this.inputLength == enterPasswordUiState.inputLength && this.submitting == enterPasswordUiState.submitting;
    }

    public int hashCode() {
        // For example, length 4 while not submitting gives 4*31 + 1237 = 1361.
        return Boolean.hashCode(this.submitting) + (Integer.hashCode(this.inputLength) * 31);
    }

    public String toString() {
        return "EnterPasswordUiState(inputLength=" + this.inputLength + ", submitting=" + this.submitting + ")";
    }
}
