/*
 * Submit result saying entry is frozen for frozenSeconds; two results are equal when their seconds
 * match.
 */
package app.privatespace.auth;

import app.callbacks.FormatHelper;

public final class Frozen extends PasswordSubmitResult {
    public final int frozenSeconds;

    /**
     * Any int is stored as given. The effect handler clamps negatives to 0 when it opens the
     * lockout page.
     */
    public Frozen(int frozenSeconds) {
        this.frozenSeconds = frozenSeconds;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Frozen)) {
            return false;
        }
        return this.frozenSeconds == ((Frozen) obj).frozenSeconds;
    }

    public int hashCode() {
        return Integer.hashCode(this.frozenSeconds);
    }

    public String toString() {
        return FormatHelper.appendIntAndBuild(new StringBuilder("Frozen(frozenSeconds="), this.frozenSeconds, ")");
    }
}
