package q;

/** R8-outlined toString tail: the last value, then the closing text. */
public final class x_2 {
    private x_2() {
    }

    public static String d(StringBuilder sb, Object value, String close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }
}
