/*
 * Immutable state for the set-password screen: the current step and the count of characters
 * entered, equal when both match.
 */
package app.privatespace.auth;

import app.callbacks.FormatHelper;

public final class SetPasswordUiState {
    public final SetPasswordStep step;
    public final int inputLength;

    /**
     * Initial state: step SETUP and length 0, used to seed the view model's state flow.
     */
    public SetPasswordUiState() {
        this(SetPasswordStep.SETUP, 0);
    }

    public SetPasswordUiState(SetPasswordStep step, int inputLength) {
        this.step = step;
        this.inputLength = inputLength;
    }

    /**
     * Keeps the step and swaps in the new length; for example a SETUP state with 3 and inputLength
     * 4 gives SETUP with 4.
     */
    public static SetPasswordUiState copy(SetPasswordUiState state, int inputLength) {
        SetPasswordStep step = state.step;
        return new SetPasswordUiState(step, inputLength);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetPasswordUiState)) {
            return false;
        }
        SetPasswordUiState setPasswordUiState = (SetPasswordUiState) obj;
        return this.step == setPasswordUiState.step && this.inputLength == setPasswordUiState.inputLength;
    }

    public final int hashCode() {
        // step must be non-null here; equals compares it by identity.
        return Integer.hashCode(this.inputLength) + (this.step.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SetPasswordUiState(step=");
        sb.append(this.step);
        sb.append(", inputLength=");
        return FormatHelper.appendIntWithSuffix(sb, this.inputLength, ")");
    }
}
