/*
 * Stateless marker for an invalid-character outcome, used through its INSTANCE singleton; any two
 * instances are equal.
 */
package app.text.validation;

/**
 * 非法字符.
 */
public final class InvalidCharacterCharResult {

    /** 单例实例. */
    public static final InvalidCharacterCharResult INSTANCE = new InvalidCharacterCharResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InvalidCharacterCharResult)) {
            return false;
        }
        InvalidCharacterCharResult invalidCharacterResult = (InvalidCharacterCharResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because all instances compare equal; toString alone
        // does not tell this apart from the other invalid-character markers.
        return -1508145836;
    }

    @Override
    public final String toString() {
        return "InvalidCharacter";
    }
}
