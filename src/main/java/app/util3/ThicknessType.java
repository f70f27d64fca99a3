/*
 * Each constant carries a fixed int code, 0 to 3 in declaration order, which getCode returns.
 */
package app.util3;

public enum ThicknessType implements IntValued {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    public final int val;

    ThicknessType(int t) {
        val = t;
    }

    @Override
    public final int getCode() {
        return val;
    }
}
