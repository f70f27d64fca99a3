/*
 * JSON helpers built around one shared Gson instance that carries custom deserializers for
 * booleans, user region nodes and user info, so every parse through fromJsonType or fromJsonClass
 * applies them. The to* and get* helpers read loosely typed JSON: they accept numbers or numeric
 * strings and map null, missing, array and object values to a default of false, 0 or empty text.
 * The get* variants take several candidate keys and try them in order.
 */
package app.location2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import text.NumberParser;
import text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public abstract class JsonHelper {
    public static final Gson gson;

    static {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        // This deserializer is registered for both the boxed Boolean and the primitive boolean
        // type, so both kinds of field go through it.
        UserInfoDeserializer deserializer = new UserInfoDeserializer(0);
        com.google.gson.GsonBuilder builder2 = builder.registerTypeAdapter(Boolean.class, deserializer);
        com.google.gson.GsonBuilder builder3 = builder2.registerTypeAdapter(Boolean.TYPE, deserializer);
        UserInfoDeserializer deserializer2 = new UserInfoDeserializer(1);
        com.google.gson.GsonBuilder builder4 = builder3.registerTypeAdapter(com.ixrivel.core.model.UserRegionNodeDto.class, deserializer2);
        UserInfoDeserializer deserializer3 = new UserInfoDeserializer(2);
        gson = builder4.registerTypeAdapter(com.ixrivel.core.model.UserInfo.class, deserializer3).create();
    }

    /**
     * Returns true for JSON true, a non-zero number, the string "1", or a string that
     * StringUtils.equals matches to "true" with its third argument set. For example, 0 and "yes"
     * both give false.
     */
    public static final boolean toBoolean(JsonElement jsonElement) {
        if (jsonElement == null) return false;
        if (jsonElement.isJsonNull()) return false;
        if (!jsonElement.isJsonPrimitive()) return false;
        JsonPrimitive asJsonPrimitive = jsonElement.getAsJsonPrimitive();
        if (asJsonPrimitive.isBoolean()) return asJsonPrimitive.getAsBoolean();
        if (asJsonPrimitive.isNumber()) return asJsonPrimitive.getAsInt() != 0;
        if (asJsonPrimitive.isString()) {
            if (StringUtils.equals(asJsonPrimitive.getAsString(), "true", true)) return true;
            if (Intrinsics.areEqual(asJsonPrimitive.getAsString(), "1")) return true;
            return false;
        }
        return false;
    }

    /**
     * Numeric strings are trimmed before parsing, so " 42 " gives 42; unparseable strings and
     * non-primitive values give 0.
     */
    public static final long toLong(JsonElement jsonElement) {
        if (jsonElement == null) return 0L;
        if (jsonElement.isJsonNull()) return 0L;
        if (!jsonElement.isJsonPrimitive()) return 0L;
        JsonPrimitive asJsonPrimitive = jsonElement.getAsJsonPrimitive();
        if (asJsonPrimitive.isNumber()) return asJsonPrimitive.getAsLong();
        if (asJsonPrimitive.isString()) {
            String asString = asJsonPrimitive.getAsString();
            Intrinsics.checkNotNullExpressionValue(asString, "getAsString(...)");
            Long parsed = NumberParser.toLongOrNull(StringUtils.trim(asString).toString());
            return parsed != null ? parsed.longValue() : 0L;
        }
        return 0L;
    }

    /**
     * Numbers keep Gson's own text form, and booleans become "true" or "false". Anything that is
     * not a primitive yields an empty string, never null.
     */
    public static final String toText(JsonElement jsonElement) {
        if (jsonElement == null) return "";
        if (jsonElement.isJsonNull()) return "";
        if (!jsonElement.isJsonPrimitive()) return "";
        JsonPrimitive asJsonPrimitive = jsonElement.getAsJsonPrimitive();
        if (asJsonPrimitive.isString()) {
            String asString = asJsonPrimitive.getAsString();
            Intrinsics.checkNotNullExpressionValue(asString, "getAsString(...)");
            return asString;
        }
        if (asJsonPrimitive.isNumber()) {
            return asJsonPrimitive.getAsNumber().toString();
        }
        if (asJsonPrimitive.isBoolean()) {
            return String.valueOf(asJsonPrimitive.getAsBoolean());
        }
        return "";
    }

    /**
     * The TypeToken carries generic arguments, such as a list's element type, that a plain Class
     * cannot.
     */
    public static final <T> T fromJsonType(String json, TypeToken<T> typeToken) {
        Intrinsics.checkNotNullParameter(json, "json");
        T fromJson = gson.<T>fromJson(json, typeToken.getType());
        return fromJson;
    }

    public static final <T> T fromJsonClass(String json, Class<T> cls) {
        Intrinsics.checkNotNullParameter(json, "json");
        T fromJson = gson.fromJson(json, cls);
        return fromJson;
    }

    // Uses the first key that holds a non-null value; other keys are not tried after it.
    public static final double getDouble(JsonObject jsonObject, String... keys) {
        for (String key : keys) {
            JsonElement jsonElement = jsonObject.get(key);
            if (jsonElement != null) {
                if (!jsonElement.isJsonNull()) {
                    if (jsonElement.isJsonPrimitive()) {
                        JsonPrimitive asJsonPrimitive = jsonElement.getAsJsonPrimitive();
                        if (asJsonPrimitive.isNumber()) {
                            return asJsonPrimitive.getAsDouble();
                        }
                        if (asJsonPrimitive.isString()) {
                            String asString = asJsonPrimitive.getAsString();
                            Intrinsics.checkNotNullExpressionValue(asString, "getAsString(...)");
                            Double parsed = NumberParser.toDoubleOrNull(StringUtils.trim(asString).toString());
                            if (parsed != null) {
                                return parsed.doubleValue();
                            }
                        }
                    }
                    return 0.0d;
                }
            }
        }
        return 0.0d;
    }

    /**
     * JSON null values are skipped and the next key is tried. The first other value goes through
     * toLong and is narrowed to int, so out-of-range values wrap; for example, 4294967297 becomes
     * 1.
     */
    public static final int getInt(JsonObject jsonObject, String... keys) {
        for (String key : keys) {
            JsonElement jsonElement = jsonObject.get(key);
            if (jsonElement != null) {
                if (!jsonElement.isJsonNull()) {
                    return (int) toLong(jsonElement);
                }
            }
        }
        return 0;
    }

    /**
     * Returns null when no key is present, or when the first key present holds JSON null. That
     * case ends the search instead of moving on to the next key. Any other value is read with
     * toBoolean.
     */
    public static final Boolean getBoolean(JsonObject jsonObject, String... keys) {
        for (String key : keys) {
            JsonElement jsonElement = jsonObject.get(key);
            if (jsonElement == null) continue;
            if (jsonElement.isJsonNull()) return null;
            return toBoolean(jsonElement);
        }
        return null;
    }

    public static final String toJson2(Object obj) {
        String json = gson.toJson(obj);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }
}
