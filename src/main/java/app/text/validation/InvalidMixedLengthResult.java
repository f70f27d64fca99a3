/*
 * Stateless ValidationResult that NameValidator.validate returns for a Han-plus-other name whose
 * weighted length is outside 3 to 24, or that has over 12 Han characters.
 */
package app.text.validation;

/**
 * 非法中英混合长度结果。
 */
public final class InvalidMixedLengthResult implements ValidationResult {

    /** 单例实例。 */
    public static final InvalidMixedLengthResult INSTANCE = new InvalidMixedLengthResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InvalidMixedLengthResult)) return false;
        InvalidMixedLengthResult test = (InvalidMixedLengthResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because all instances compare equal.
        return 1680448915;
    }

    @Override
    public final String toString() {
        return "InvalidMixedLength";
    }
}
