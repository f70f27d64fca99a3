/*
 * Stateless marker for a passed length check, used through its INSTANCE singleton; any two
 * instances are equal.
 */
package app.text.validation;

/**
 * 校验通过.
 */
public final class OkLengthResult {

    /** 单例实例. */
    public static final OkLengthResult INSTANCE = new OkLengthResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OkLengthResult)) {
            return false;
        }
        OkLengthResult positionResult = (OkLengthResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals because all instances compare equal.
        return -614204901;
    }

    @Override
    public final String toString() {
        return "Ok";
    }
}
