package Nb;

import kotlin.text.StringsKt;

/** R8-renamed kotlin.text.StringsKt: the string functions the code calls. */
public final class n_2 {
    private n_2() {
    }

    public static CharSequence U(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static boolean v(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static boolean L(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static boolean k(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    public static boolean n(String s, String suffix) {
        return StringsKt.endsWith(s, suffix, false);
    }

    public static boolean o(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static String Q(String s, char delimiter, String missing) {
        return StringsKt.substringAfterLast(s, delimiter, missing);
    }

    public static String R(String s, char delimiter) {
        return StringsKt.substringBefore(s, delimiter, s);
    }

    /** s without c at either end. */
    public static String Z(String s, char c) {
        return StringsKt.trim(s, new char[]{c});
    }

    public static String C(String s, CharSequence prefix) {
        return StringsKt.removePrefix(s, prefix);
    }

    public static String D(String s, CharSequence suffix) {
        return StringsKt.removeSuffix(s, suffix);
    }

    public static String F(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }

    /** The trailing int is the default mask of the inlined call. */
    public static int s(CharSequence s, char c, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(s, c, startIndex, ignoreCase);
    }

    /** The last index of c; the start index and ignoreCase keep their defaults (mask). */
    public static int w(CharSequence s, char c, int startIndex, int mask) {
        return StringsKt.lastIndexOf(s, c, StringsKt.getLastIndex(s), false);
    }
}
