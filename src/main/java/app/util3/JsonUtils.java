/*
 * Gson helpers that read an int or trimmed string field from a JsonObject, parse text into a root
 * JsonObject, and pull a message body from a push data string. Three of them catch any Throwable,
 * wrap it with ResultUtils.fromThrowable and then map a Kotlin Result.Failure to null, so callers
 * get null rather than an exception. getStringOrEmpty has no catch, so a value Gson cannot read as
 * a string throws to the caller.
 */
package app.util3;

import kotlin.Result.Failure;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import results.ResultUtils;
import text.NumberParser;
import text.StringUtils;

/**
 * JSON 解析相关的工具方法。
 */
public abstract class JsonUtils {

    /**
     * 安全地从 JsonObject 中提取整数值。
     *
     * 实现要点：
     * 1. 字段缺失、为 JsonNull 时直接返回 null；
     * 2. 字段为数值型原始值时直接取 Int；
     * 3. 其他情况取字符串后交给 [NumberParser.parse] 解析；解析失败或抛出异常时返回 null。
     */
    public static Integer getIntOrNull(JsonObject obj, String key) {
        JsonElement element;
        Object rawValue;
        element = obj.get(key);

        if (element == null) {
            return null;
        }

        if (element.isJsonNull()) {
            return null;
        }

        try {
            // Only numeric primitives use getAsInt; strings and booleans go through getAsString
            // and NumberParser, whose result is returned as is.
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {

                rawValue = element.getAsInt();

            } else {

                rawValue = NumberParser.parse(element.getAsString());

            }
        } catch (Throwable error) {

            // The catch stores a wrapped failure instead of returning, so one return handles both
            // paths; an object value ends here because getAsString throws for it.
            rawValue = ResultUtils.fromThrowable(error);

        }

        // The cast sits outside the try, so a non-Integer parse result would throw
        // ClassCastException to the caller.
        return (Integer) (rawValue instanceof Failure ? null : rawValue);
    }

    /**
     * 从 JsonObject 中提取字符串并去除首尾空白；字段缺失或为 JsonNull 时返回空串。
     */
    public static String getStringOrEmpty(JsonObject obj, String key) {
        JsonElement element = obj.get(key);
        String trimmed = null;
        if (element != null) {
            if (element.isJsonNull()) {
                // Clearing element lets JsonNull share the empty-string fallback with a missing
                // key.
                element = null;
            }
            if (element != null) {
                String asString = element.getAsString();
                if (asString != null) {
                    // Example: "  abc " gives "abc", and an all-whitespace value gives "", the
                    // same as a missing key.
                    trimmed = StringUtils.trim(asString).toString();
                }
            }
        }
        return trimmed == null ? "" : trimmed;
    }

    /**
     * 反序列化 JSON 字符串为 JsonObject：
     * 1. 解析前先去除首尾空白；
     * 2. 根节点不是 object（包括空串解析得到的 JsonNull）时返回 null；
     * 3. 解析抛出异常时返回 null。
     *
     * @param rawText JSON 字符串
     * @return 成功返回根节点 JsonObject，否则返回 null
     */
    public static JsonObject parseJsonObjectOrNull(String rawText) {
        Object result;
        try {
            JsonElement element = JsonParser.parseString(StringUtils.trim(rawText).toString());
            if (!element.isJsonObject()) {
                element = null;
            }
            if (element != null) {
                result = element.getAsJsonObject();
            } else {
                result = null;
            }
        } catch (Throwable error) {
            result = ResultUtils.fromThrowable(error);
        }

        // Only a JsonObject or null reaches this cast, because failures are mapped to null first.
        return (JsonObject) (result instanceof Failure ? null : result);
    }

    /**
     * 从推送消息的 data 字段中提取消息正文：
     * 1. JSON 且含非空 payload 字段：返回去除首尾空白后的 payload；
     * 2. JSON 无可用 payload 但含 conversationId/roomId/callRoomId/pushType 字段：返回原始 data；
     * 3. 以上均不满足时，若原文含 "conversationId"/"roomId"/"pushType" 键，则返回原文。
     *
     * @param rawData 推送消息中 data 字段的原始字符串值
     * @return 消息正文，无可用内容时返回 null
     */
    public static String extractPayload(String rawData) {
        String extracted = null;
        String normalizedData;
        if (rawData != null) {
            normalizedData = StringUtils.trim(rawData).toString();
        } else {
            normalizedData = null;
        }
        // Null, empty and whitespace-only input all reach the length check as "" and return null.
        if (normalizedData == null) {
            normalizedData = "";
        }
        if (normalizedData.length() == 0) {
            return null;
        }

        Object payloadValue;
        // The labeled block lets a usable payload break out past the key checks while still going
        // through the shared Failure handling below.
        parse: {
            try {
                JsonElement element = JsonParser.parseString(normalizedData);
                if (element.isJsonObject()) {
                    JsonObject root = element.getAsJsonObject();
                    JsonElement payloadElement = root.get("payload");
                    if (payloadElement != null) {
                        if (payloadElement.isJsonNull()) {
                            payloadElement = null;
                        }
                        if (payloadElement != null) {
                            String asString = payloadElement.getAsString();
                            if (asString != null) {
                                String trimmedPayload = StringUtils.trim(asString).toString();
                                payloadValue = trimmedPayload;
                                // A whitespace-only payload such as "  " counts as absent and
                                // falls through to the key checks.
                                if (trimmedPayload.length() <= 0) {
                                    payloadValue = null;
                                }
                                if (payloadValue != null) {
                                    break parse;
                                }
                            }
                        }
                    }
                    // callRoomId is looked for only in parsed JSON; the text match below checks
                    // just the other three keys.
                    if (root.has("conversationId") || root.has("roomId")
                            || root.has("callRoomId") || root.has("pushType")) {
                        payloadValue = normalizedData;
                    } else {
                        payloadValue = null;
                    }
                } else {
                    payloadValue = null;
                }
            } catch (Throwable error) {
                // Example: {"payload":{},"roomId":1} makes getAsString throw, lands here, and is
                // then returned whole by the text match.
                payloadValue = ResultUtils.fromThrowable(error);
            }
        }

        String result = (String) (payloadValue instanceof Failure ? null : payloadValue);
        if (result == null) {
            // 非 JSON 或 JSON 中无可用字段时，按原文中的键名做文本匹配
            if (StringUtils.contains(normalizedData, "\"conversationId\"", false)
                    || StringUtils.contains(normalizedData, "\"roomId\"", false)
                    || StringUtils.contains(normalizedData, "\"pushType\"", false)) {
                extracted = normalizedData;
            }
        } else {
            extracted = result;
        }
        return extracted;
    }

}
