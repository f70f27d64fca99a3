/*
 * Reads optional fields from a Gson JsonObject without throwing on bad values. The numeric readers
 * accept a JSON number or a numeric string and return null when the key is missing, the value is
 * JSON null, the text does not parse or Gson throws; the string reader returns trimmed text or an
 * empty string.
 */
package app.im.push;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.text.StringsKt;

public abstract class JsonFieldReader {
    public static Integer getIntOrNull(JsonObject jsonObject, String str) {
        Object numI;
        JsonElement jsonElement = jsonObject.get(str);
        if (jsonElement == null) {
            return null;
        }
        if (jsonElement.isJsonNull()) {
            return null;
        }
        try {
            // JSON numbers go through getAsInt; anything else is read as text and parsed, so "42"
            // yields 42 while "4.5" or "abc" yield null.
            if (jsonElement.isJsonPrimitive() && jsonElement.getAsJsonPrimitive().isNumber()) {
                numI = Integer.valueOf(jsonElement.getAsInt());
            } else {
                String asString = jsonElement.getAsString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(asString, "getAsString(...)");
                numI = StringsKt.toIntOrNull(asString);
            }
        } catch (Throwable th) {
            // Any exception, for example from getAsString on an object value, is wrapped as a
            // failure and mapped to null below, so callers never see it.
            numI = kotlin.ResultKt.createFailure(th);
        }
        return (Integer) (numI instanceof kotlin.Result.Failure ? null : numI);
    }

    /**
     * Same flow as getIntOrNull over the long range, so "9000000000" parses here while the int
     * reader returns null for it.
     */
    public static Long getLongOrNull(JsonObject jsonObject, String str) {
        Object lJ;
        JsonElement jsonElement = jsonObject.get(str);
        if (jsonElement == null) {
            return null;
        }
        if (jsonElement.isJsonNull()) {
            return null;
        }
        try {
            if (jsonElement.isJsonPrimitive() && jsonElement.getAsJsonPrimitive().isNumber()) {
                lJ = Long.valueOf(jsonElement.getAsLong());
            } else {
                String asString = jsonElement.getAsString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(asString, "getAsString(...)");
                lJ = StringsKt.toLongOrNull(asString);
            }
        } catch (Throwable th) {
            lJ = kotlin.ResultKt.createFailure(th);
        }
        return (Long) (lJ instanceof kotlin.Result.Failure ? null : lJ);
    }

    public static String getStringOrEmpty(JsonObject jsonObject, String str) {
        JsonElement jsonElement = jsonObject.get(str);
        String string = null;
        if (jsonElement != null) {
            if (jsonElement.isJsonNull()) {
                jsonElement = null;
            }
            if (jsonElement != null) {
                String asString = jsonElement.getAsString();
                if (asString != null) {
                    // Surrounding whitespace is trimmed, so "  abc " becomes "abc" and a blank
                    // string becomes "".
                    string = StringsKt.trim(asString).toString();
                }
            }
        }
        return string == null ? "" : string;
    }
}
