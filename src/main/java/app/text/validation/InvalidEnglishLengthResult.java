/*
 * Stateless ValidationResult that NameValidator.validate returns when a name with no Han
 * characters is shorter than 3 or longer than 24 chars.
 */
package app.text.validation;

/**
 * 非法英文/数字长度结果。
 */
public final class InvalidEnglishLengthResult implements ValidationResult {

    /** 单例实例。 */
    public static final InvalidEnglishLengthResult INSTANCE = new InvalidEnglishLengthResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InvalidEnglishLengthResult)) return false;
        InvalidEnglishLengthResult test = (InvalidEnglishLengthResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because all instances compare equal.
        return -1700932664;
    }

    @Override
    public final String toString() {
        return "InvalidEnglishLength";
    }
}
