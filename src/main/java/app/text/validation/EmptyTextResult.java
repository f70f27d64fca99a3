/*
 * Stateless ValidationResult that NameValidator.validate returns for a zero-length name; any two
 * instances are equal.
 */
package app.text.validation;

/**
 * 名称为空结果。
 */
public final class EmptyTextResult implements ValidationResult {

    /** 单例实例。 */
    public static final EmptyTextResult INSTANCE = new EmptyTextResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmptyTextResult)) return false;
        EmptyTextResult test = (EmptyTextResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because all instances compare equal.
        return 1130378596;
    }

    @Override
    public final String toString() {
        return "Empty";
    }
}
