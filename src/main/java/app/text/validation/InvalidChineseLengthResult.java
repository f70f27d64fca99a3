/*
 * Stateless ValidationResult that NameValidator.validate returns when a name of only Han
 * characters has fewer than 2 or more than 12 of them.
 */
package app.text.validation;

/**
 * 非法中文长度结果。
 */
public final class InvalidChineseLengthResult implements ValidationResult {

    /** 单例实例。 */
    public static final InvalidChineseLengthResult INSTANCE = new InvalidChineseLengthResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InvalidChineseLengthResult)) return false;
        InvalidChineseLengthResult test = (InvalidChineseLengthResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because all instances compare equal.
        return -1308245883;
    }

    @Override
    public final String toString() {
        return "InvalidChineseLength";
    }
}
