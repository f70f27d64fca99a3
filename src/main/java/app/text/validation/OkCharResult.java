/*
 * Stateless marker for a passed character check, used through its INSTANCE singleton; any two
 * instances are equal.
 */
package app.text.validation;

/**
 * 校验通过.
 */
public final class OkCharResult {

    /** 单例实例. */
    public static final OkCharResult INSTANCE = new OkCharResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OkCharResult)) {
            return false;
        }
        OkCharResult okResult = (OkCharResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because all instances compare equal.
        return 1568823230;
    }

    @Override
    public final String toString() {
        return "Ok";
    }
}
