/*
 * Stateless ValidationResult that NameValidator.validate returns once every check passes; any two
 * instances are equal.
 */
package app.text.validation;

/**
 * 校验通过结果。
 */
public final class OkTextResult implements ValidationResult {

    /** 单例实例。 */
    public static final OkTextResult INSTANCE = new OkTextResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OkTextResult)) return false;
        OkTextResult test = (OkTextResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because all instances compare equal.
        return -1833226971;
    }

    @Override
    public final String toString() {
        return "Ok";
    }
}
