/*
 * Stateless marker for an invalid-character outcome of a length check, used through INSTANCE; any
 * two instances are equal.
 */
package app.text.validation;

/**
 * 非法字符.
 */
public final class InvalidCharacterLengthResult {

    /** 单例实例. */
    public static final InvalidCharacterLengthResult INSTANCE = new InvalidCharacterLengthResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InvalidCharacterLengthResult)) {
            return false;
        }
        InvalidCharacterLengthResult invalidCharacterResult = (InvalidCharacterLengthResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because all instances compare equal; toString matches
        // the other invalid-character markers.
        return 1143947505;
    }

    @Override
    public final String toString() {
        return "InvalidCharacter";
    }
}
