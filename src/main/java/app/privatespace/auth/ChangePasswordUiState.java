/*
 * Immutable snapshot of the password-change screen: the current ChangeStep, how many characters
 * are entered, and whether a submit is running. Updates build new instances through copy$default
 * instead of changing fields.
 */
package app.privatespace.auth;

import hashing.HashUtils;

import com.ixrivel.service.im.data.dao.DaoUtils;

public final class ChangePasswordUiState {

    public final ChangeStep step;
    public final int inputLength;
    public final boolean submitting;

    /** Bit 1 of the mask replaces the given step with {@link ChangeStep#VERIFY_OLD}. */
    public ChangePasswordUiState(ChangeStep changeStep, int mask) {
        // Starts with no input and no submit running.
        this((mask & 1) != 0 ? ChangeStep.VERIFY_OLD : changeStep, 0, false);
    }

    /**
     * Keeps the step of the given state. Mask bit 2 keeps its inputLength and bit 4 keeps its
     * submitting in place of the passed values, so copy$default(s, 3, true, 4) yields s.step,
     * length 3 and s.submitting.
     */
    public static ChangePasswordUiState copy$default(ChangePasswordUiState changePasswordUiState, int inputLength, boolean submitting, int mask) {
        ChangeStep changeStep = changePasswordUiState.step;
        int newInputLength = (mask & 2) != 0 ? changePasswordUiState.inputLength : inputLength;
        boolean newSubmitting = (mask & 4) != 0 ? changePasswordUiState.submitting : submitting;
        return new ChangePasswordUiState(changeStep, newInputLength, newSubmitting);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangePasswordUiState)) {
            return false;
        }
        ChangePasswordUiState changePasswordUiState = (ChangePasswordUiState) obj;
        return this.step == changePasswordUiState.step && this.inputLength == changePasswordUiState.inputLength && this.submitting == changePasswordUiState.submitting;
    }

    /**
     * Uses the same three fields that equals compares, and calls step.hashCode(), so the step must
     * be non-null here.
     */
    public int hashCode() {
        return Boolean.hashCode(this.submitting) + HashUtils.combine(this.inputLength, this.step.hashCode() * 31, 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ChangePasswordUiState(step=");
        sb.append(this.step);
        sb.append(", inputLength=");
        sb.append(this.inputLength);
        sb.append(", submitting=");
        return DaoUtils.appendBoolAndBuild(sb, this.submitting, ")");
    }

    public ChangePasswordUiState(ChangeStep changeStep, int inputLength, boolean submitting) {
        this.step = changeStep;
        this.inputLength = inputLength;
        this.submitting = submitting;
    }
}
