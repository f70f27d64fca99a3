/*
 * Failed validation outcome that carries the ValidationError behind the failure.
 */
package app.chat2;

public final class InvalidResult extends ValidationResult {
    public final ValidationError reason;

    public InvalidResult(ValidationError validationError) {
        this.reason = validationError;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        // Reasons are compared by reference, so two results are equal only when they hold the same
        // error object; hashCode delegates to that same object so the two stay consistent.
        return this.reason == ((InvalidResult) other).reason;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Invalid(reason=" + this.reason + ')';
    }
}
