package text;

import kotlin.text.StringsKt;

/** Parses decimal text into numbers; text that is not a number gives null. */
public final class NumberParser {
    private NumberParser() {
    }

    public static Integer toIntOrNull(String s) {
        return StringsKt.toIntOrNull(s);
    }

    public static Long toLongOrNull(String s) {
        return StringsKt.toLongOrNull(s);
    }

    public static Double toDoubleOrNull(String s) {
        return StringsKt.toDoubleOrNull(s);
    }

    public static Integer parseInt(String s) {
        return toIntOrNull(s);
    }

    public static Integer parseIntOrNull(String s) {
        return toIntOrNull(s);
    }

    public static Integer parse(String s) {
        return toIntOrNull(s);
    }

    public static Long parseLong(String s) {
        return toLongOrNull(s);
    }

    public static Double parseDoubleOrNull(String s) {
        return toDoubleOrNull(s);
    }

    public static Long parseOrNull(String s) {
        return toLongOrNull(s);
    }
}
