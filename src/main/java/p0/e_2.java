package p0;

import java.util.Objects;

/** R8-outlined data-class helpers: a hash step, toString tails, a number with its unit. */
public final class e_2 {
    private e_2() {
    }

    public static int c(Object value, int hash, int multiplier) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    public static String g(StringBuilder sb, Object value, String close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static String h(StringBuilder sb, Object value, String close) {
        return g(sb, value, close);
    }

    public static String d(Object value, String unit) {
        return value + unit;
    }
}
