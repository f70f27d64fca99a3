package android.support.v4.media.session;

import android.content.SharedPreferences;

/** R8-outlined helpers placed here: toString tails and string builders, and preference writes. */
public final class a_2 {
    private a_2() {
    }

    public static String h(StringBuilder sb, Object value, String close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    public static String d(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static StringBuilder l(String a, Object b, String c, Object d) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b).append(c).append(d);
        return sb;
    }

    public static StringBuilder k(String a, Object b, String c, Object d, String e) {
        return l(a, b, c, d).append(e);
    }

    public static void n(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static void o(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
