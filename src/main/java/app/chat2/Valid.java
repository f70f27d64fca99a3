/*
 * Stateless ValidationResult marking success, shared through INSTANCE; equals accepts any Valid,
 * and hashCode is fixed to match.
 */
package app.chat2;

public final class Valid extends ValidationResult {
    public static final Valid INSTANCE = new Valid();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof Valid);
    }

    @Override
    public final int hashCode() {
        return -1287446126;
    }

    @Override
    public final String toString() {
        return "Valid";
    }
}
