package support;

/**
 * Helpers for the hand-written data classes' toString and hashCode.
 */
public final class DataClassSupport {
    private DataClassSupport() {
    }

    /** Appends the last value and the closing text, and returns the whole string. */
    public static String appendAndBuild(StringBuilder sb, Object value, String close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    /** One step of a data-class hash: (hash + value's hash) * multiplier. */
    public static int hashInt(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }
}
