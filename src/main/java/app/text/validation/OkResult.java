/*
 * Stateless marker for a passed check, used through its INSTANCE singleton; any two instances are
 * equal.
 */
package app.text.validation;

/**
 * 校验通过.
 */
public final class OkResult {

    /** 单例实例. */
    public static final OkResult INSTANCE = new OkResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OkResult)) {
            return false;
        }
        OkResult okResult = (OkResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because all instances compare equal.
        return -726614580;
    }

    @Override
    public final String toString() {
        return "Ok";
    }
}
