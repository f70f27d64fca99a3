/*
 * Holds a pair of optional messages, toast and fatal, either of which may be null, with value
 * equality over both.
 */
package app.im.group;

import runtime.Checks;

public final class MappedError {
    public final String toast;
    public final String fatal;

    public MappedError(String toast, String fatal) {
        this.toast = toast;
        this.fatal = fatal;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }

        if (!(that instanceof MappedError)) {
            return false;
        }

        final MappedError other = (MappedError) that;

        if (!Checks.areEqual(toast, other.toast)) {
            return false;
        }

        if (!Checks.areEqual(fatal, other.fatal)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null message hashes as 0, so MappedError(null, null) has hash 0.
        int result = toast != null ? toast.hashCode() : 0;

        result = result * 31 + (fatal != null ? fatal.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder();

        b.append("MappedError(toast=").append(toast).append(", fatal=");

        // fatal and the closing parenthesis are passed to StringBuilderUtils.appendAndBuild, and
        // its result is returned.
        return strings.StringBuilderUtils.appendAndBuild(b, fatal, ")");
    }
}
