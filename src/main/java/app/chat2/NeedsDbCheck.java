/*
 * Stateless ValidationResult marker with one shared INSTANCE; equality and hash depend only on
 * type, so any NeedsDbCheck equals any other.
 */
package app.chat2;

public final class NeedsDbCheck extends ValidationResult {
    public static final NeedsDbCheck INSTANCE = new NeedsDbCheck();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof NeedsDbCheck);
    }

    @Override
    public final int hashCode() {
        return 1102312311;
    }

    @Override
    public final String toString() {
        return "NeedsDbCheck";
    }
}
