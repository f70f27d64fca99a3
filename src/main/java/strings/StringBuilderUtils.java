package strings;

/** The tail of a data class's toString: the last value, then the closing text. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static String appendWithSuffix(StringBuilder sb, Object value, String close) {
        return appendAndBuild(sb, value, close);
    }

    public static String appendStringAndBuild(StringBuilder sb, Object value, String close) {
        return appendAndBuild(sb, value, close);
    }

    public static String appendValue(StringBuilder sb, Object value, String close) {
        return appendAndBuild(sb, value, close);
    }

    public static String appendLast(StringBuilder sb, Object value, String close) {
        return appendAndBuild(sb, value, close);
    }
}
