/*
 * Immutable onboarding state holding only whether the agreement is accepted; instances with the
 * same flag are equal and hash the same.
 */
package app.privatespace.auth;

public final class OnboardUiState {
    public final boolean agreementAccepted;

    public OnboardUiState(boolean agreementAccepted) {
        this.agreementAccepted = agreementAccepted;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnboardUiState)) {
            return false;
        }
        return this.agreementAccepted == ((OnboardUiState) obj).agreementAccepted;
    }

    public int hashCode() {
        return Boolean.hashCode(this.agreementAccepted);
    }

    public String toString() {
        // The printed name is PrivateSpaceOnboardUiState, not the class name.
        return "PrivateSpaceOnboardUiState(agreementAccepted=" + this.agreementAccepted + ")";
    }
}
