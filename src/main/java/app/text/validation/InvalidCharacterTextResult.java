/*
 * Stateless ValidationResult that NameValidator.validate returns as soon as any char fails
 * isAllowedChar; any two instances are equal.
 */
package app.text.validation;

/**
 * 非法字符结果。
 */
public final class InvalidCharacterTextResult implements ValidationResult {

    /** 单例实例。 */
    public static final InvalidCharacterTextResult INSTANCE = new InvalidCharacterTextResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InvalidCharacterTextResult)) return false;
        InvalidCharacterTextResult test = (InvalidCharacterTextResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because all instances compare equal.
        return 268655227;
    }

    @Override
    public final String toString() {
        return "InvalidCharacter";
    }
}
