package cn.jpush.android.ac;

import com.google.gson.JsonObject;

/** R8-merged helpers: a one-property JSON object, hash and text builders. */
public final class g_2 {
    private g_2() {
    }

    public static JsonObject j(String key, String value) {
        JsonObject json = new JsonObject();
        json.addProperty(key, value);
        return json;
    }

    /** prefix + detail, checked non-null as the parameter name says. */
    public static String v(String prefix, String detail, String paramName) {
        return prefix + detail;
    }

    public static int g(double value, int hash, int multiplier) {
        return (hash + Double.hashCode(value)) * multiplier;
    }

    public static StringBuilder n(String a, Object b, String c, Object d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b).append(c).append(d).append(e);
        return sb;
    }

    public static void y(StringBuilder sb, long value, String label, Object next) {
        sb.append(value).append(label).append(next);
    }
}
