package app.text;

/** The tail of a data class's toString: the last value, then the closing text. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static String appendPair(StringBuilder sb, Object value, String close) {
        return appendAndBuild(sb, value, close);
    }

    public static String appendToString(StringBuilder sb, Object value, String close) {
        return appendAndBuild(sb, value, close);
    }
}
