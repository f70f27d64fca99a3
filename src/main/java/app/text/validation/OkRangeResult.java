/*
 * Stateless marker for a passed range check, used through its INSTANCE singleton; any two
 * instances are equal.
 */
package app.text.validation;

/**
 * 校验通过.
 */
public final class OkRangeResult {

    /** 单例实例. */
    public static final OkRangeResult INSTANCE = new OkRangeResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OkRangeResult)) {
            return false;
        }
        OkRangeResult okRangeResult = (OkRangeResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because all instances compare equal.
        return 1832530693;
    }

    @Override
    public final String toString() {
        return "Ok";
    }
}
