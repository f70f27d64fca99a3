/*
 * Stateless marker for an invalid-character outcome, used through its INSTANCE singleton; any two
 * instances are equal.
 */
package app.text.validation;

/**
 * 非法字符.
 */
public final class InvalidCharacterResult {

    /** 单例实例. */
    public static final InvalidCharacterResult INSTANCE = new InvalidCharacterResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InvalidCharacterResult)) {
            return false;
        }
        InvalidCharacterResult invalidCharacterResult = (InvalidCharacterResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because all instances compare equal; toString matches
        // the other invalid-character markers.
        return 1260337890;
    }

    @Override
    public final String toString() {
        return "InvalidCharacter";
    }
}
