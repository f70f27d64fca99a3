/*
 * Static readers that pull an optional Integer or a trimmed String from a Gson JsonObject,
 * treating a missing key and JSON null the same way.
 */
package app.util3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.Result.Failure;
import text.NumberParser;
import text.StringUtils;
import results.ResultUtils;
import kotlin.jvm.internal.Intrinsics;

public abstract class JsonFields {
    public static Integer getInteger(JsonObject jsonObject, String str) {
        JsonElement jsonElement = jsonObject.get(str);
        Object obj = null;
        JsonElement jsonElement2 = jsonElement == null ? null : jsonElement.isJsonNull() ? null : jsonElement;
        if (jsonElement2 == null) {
            return null;
        }
        Object obj2;
        try {
            // Numeric primitives use getAsInt, so 3.7 becomes 3. Anything else, such as the string
            // "42", goes through NumberParser.parseIntOrNull.
            if (!jsonElement2.isJsonPrimitive() || !jsonElement2.getAsJsonPrimitive().isNumber()) {
                String asString = jsonElement2.getAsString();
                Intrinsics.checkNotNullExpressionValue(asString, "getAsString(...)");
                obj2 = NumberParser.parseIntOrNull(asString);
            } else {
                obj2 = Integer.valueOf(jsonElement2.getAsInt());
            }
        } catch (Throwable th) {
            // Any exception, such as getAsString on a JSON object or array, is wrapped as a
            // Failure and reported as null.
            obj2 = ResultUtils.failureOf(th);
        }
        if (!(obj2 instanceof Failure)) {
            obj = obj2;
        }
        return (Integer) obj;
    }
    public static String getString(JsonObject jsonObject, String str) {
        String asString;
        String string;
        JsonElement jsonElement = jsonObject.get(str);
        JsonElement jsonElement2 = jsonElement == null ? null : jsonElement.isJsonNull() ? null : jsonElement;
        // A missing or null value yields "", and any other value yields its trimmed text. Here
        // getAsString on a JSON object or array throws, and nothing catches it.
        return (jsonElement2 == null || (asString = jsonElement2.getAsString()) == null || (string = StringUtils.trim(asString).toString()) == null) ? "" : string;
    }
}
