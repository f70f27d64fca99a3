/*
 * Turns a raw JSON notification payload into an ImMessageNotificationEvent. It returns null when
 * the text is not a JSON object, has no conversationId, or has no positive message id.
 * parseNotification reads every field through three lenient helpers that trim text and accept
 * numbers written either as JSON numbers or as strings. Most fields then get fallbacks: alternate
 * keys, values inferred from other fields, the caller's nick and fallback text, or the current
 * clock.
 */
package app.util3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrivel.service.im.api.ImMessageNotificationEvent;
import com.ixrivel.service.im.data.mapper.ImMappers;
import com.ixrivel.service.im.protocol.ImConversationIds;
import com.ixrivel.service.im.protocol.ImMsgType;
import com.ixrivel.service.im.protocol.ImMsgTypeCmdCodec;
import com.ixrivel.service.im.remote.dto.ImRemoteTimeParseKt;
import text.NumberParser;
import text.StringUtils;
import results.ResultUtils;
import runtime.Checks;
import kotlin.Result.Failure;

public abstract class ImNotificationParser {
    public static ImMessageNotificationEvent parseNotification(String rawJson, String selfNick, String fallbackText) {
        Object parsed;
        try {
            // Surrounding whitespace is trimmed first. Malformed JSON, or a root that is not an
            // object such as an array, is caught and becomes null below.
            parsed = JsonParser.parseString(StringUtils.trim(rawJson).toString()).getAsJsonObject();
        } catch (Throwable th) {
            parsed = ResultUtils.fromException(th);
        }
        JsonObject json = (JsonObject) (parsed instanceof Failure ? null : parsed);
        if (json == null) {
            return null;
        }
        String conversationId = getStringOrEmpty(json, "conversationId");
        if (conversationId.length() == 0) {
            return null;
        }
        Long msgIdOrNull = getLongOrNull(json, "msgId");
        // seq is read only when msgId is missing or unreadable; with neither, no event is built.
        if (msgIdOrNull == null && (msgIdOrNull = getLongOrNull(json, "seq")) == null) {
            return null;
        }
        long msgId = msgIdOrNull.longValue();
        // A readable but non-positive id is rejected too, e.g. "msgId":"0" or -5.
        if (msgId <= 0) {
            return null;
        }
        Integer conversationTypeOrNull = getIntOrNull(json, "conversationType");
        // Without an explicit conversationType, the type is inferred from the conversation id.
        int conversationType = conversationTypeOrNull != null ? conversationTypeOrNull.intValue() : ImConversationIds.INSTANCE.inferConversationType(conversationId);
        Integer msgScopeOrNull = getIntOrNull(json, "msgScope");
        int msgScope = msgScopeOrNull != null ? msgScopeOrNull.intValue() : 0;
        ImMsgTypeCmdCodec imMsgTypeCmdCodec = ImMsgTypeCmdCodec.INSTANCE;
        Integer msgTypeCode = getIntOrNull(json, "msgType");
        // A missing or unreadable msgType is looked up as command code 0.
        ImMsgType msgType = imMsgTypeCmdCodec.fromCmdCode(msgTypeCode != null ? msgTypeCode.intValue() : 0);
        String content = getStringOrEmpty(json, "content");
        String preview = ImMappers.INSTANCE.previewOf(msgType, imMsgTypeCmdCodec.toContentJson(msgType, content));
        // The preview falls back in order: first the type-specific preview, then the trimmed raw
        // content, then the caller's trimmed fallbackText.
        if (StringUtils.isBlank(preview)) {
            preview = StringUtils.trim(content).toString();
        }
        if (StringUtils.isBlank(preview)) {
            preview = StringUtils.trim(fallbackText).toString();
        }
        String senderNick = getStringOrEmpty(json, "senderNick");
        Long senderIdOrNull = getLongOrNull(json, "fromUserId");
        // The sender id comes from the first of fromUserId, userId and senderId that can be read;
        // if none can, it is 0.
        if (senderIdOrNull == null && (senderIdOrNull = getLongOrNull(json, "userId")) == null) {
            senderIdOrNull = getLongOrNull(json, "senderId");
        }
        long senderId = senderIdOrNull != null ? senderIdOrNull.longValue() : 0L;
        String displayName = StringUtils.trim(senderNick).toString();
        // For conversation type 1, selfNick wins and senderNick is the fallback; for other types,
        // senderNick wins and selfNick is the fallback.
        if (conversationType == 1) {
            displayName = StringUtils.trim(selfNick).toString();
            if (StringUtils.isBlank(displayName)) {
                displayName = senderNick;
            }
        } else if (StringUtils.isBlank(displayName)) {
            displayName = StringUtils.trim(selfNick).toString();
        }
        String sendTime = getStringOrEmpty(json, "sendTime");
        // receiveTime is read only when sendTime is blank.
        if (StringUtils.isBlank(sendTime)) {
            sendTime = getStringOrEmpty(json, "receiveTime");
        }
        Long parsedTime = ImRemoteTimeParseKt.parseImDateTimeToMillis(sendTime);
        // A non-positive parsed time counts as no time, so the timestamp falls back to the current
        // clock.
        if (parsedTime.longValue() <= 0) {
            parsedTime = null;
        }
        long timestamp = parsedTime != null ? parsedTime.longValue() : System.currentTimeMillis();
        JsonElement mutedElement = json.get("isMuted");
        Object muted = null;
        // Only a value that Gson reads as true, such as true or "true", mutes the event; an
        // absent, null or unreadable value gives false.
        if (mutedElement != null && !mutedElement.isJsonNull()) {
            Object mutedResult;
            try {
                mutedResult = mutedElement.getAsBoolean();
            } catch (Throwable th) {
                mutedResult = ResultUtils.fromException(th);
            }
            if (!(mutedResult instanceof Failure)) {
                muted = mutedResult;
            }
        }
        boolean isMuted = Checks.areEqual(muted, Boolean.TRUE);
        String msgIdText = String.valueOf(msgId);
        String senderAvatar = getStringOrEmpty(json, "senderAvatar");
        // The command code is taken from the resolved message type, not copied from the raw
        // msgType field.
        int cmdCode = imMsgTypeCmdCodec.toCmdCode(msgType);
        return new ImMessageNotificationEvent(
                conversationId,
                msgScope,
                conversationType,
                preview,
                senderId,
                senderNick,
                displayName,
                isMuted,
                msgIdText,
                msgId,
                timestamp,
                senderAvatar,
                cmdCode
        );
    }

    /**
     * JSON numbers are read with getAsInt, and anything else through its string form and
     * NumberParser.parseInt. A missing or JSON-null key gives null, and so does a read that
     * throws, such as getAsString on an object.
     */
    public static Integer getIntOrNull(JsonObject obj, String key) {
        JsonElement element = obj.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        Object intOrNull = null;
        try {
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
                intOrNull = Integer.valueOf(element.getAsInt());
            } else {
                String asString = element.getAsString();
                Checks.checkNotNullExpressionValue(asString, "getAsString(...)");
                intOrNull = NumberParser.parseInt(asString);
            }
        } catch (Throwable th) {
            Object fromException = ResultUtils.fromException(th);
            if (!(fromException instanceof Failure)) {
                intOrNull = fromException;
            }
        }
        return (Integer) intOrNull;
    }

    /**
     * Follows the same rules as getIntOrNull but produces a Long, which is what the id fields use.
     */
    public static Long getLongOrNull(JsonObject obj, String key) {
        JsonElement element = obj.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        Object longOrNull = null;
        try {
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
                longOrNull = Long.valueOf(element.getAsLong());
            } else {
                String asString = element.getAsString();
                Checks.checkNotNullExpressionValue(asString, "getAsString(...)");
                longOrNull = NumberParser.parseLong(asString);
            }
        } catch (Throwable th) {
            Object fromException = ResultUtils.fromException(th);
            if (!(fromException instanceof Failure)) {
                longOrNull = fromException;
            }
        }
        return (Long) longOrNull;
    }

    /**
     * Returns the trimmed text of the value, or "" when the key is missing or JSON null. A number
     * comes back as its text, e.g. 42 gives "42", and an object or array makes getAsString throw
     * to the caller.
     */
    public static String getStringOrEmpty(JsonObject obj, String key) {
        JsonElement element = obj.get(key);
        String trim = null;
        if (element != null) {
            if (element.isJsonNull()) {
                element = null;
            }
            if (element != null) {
                String asString = element.getAsString();
                trim = asString != null ? StringUtils.trim(asString).toString() : null;
            }
        }
        return trim == null ? "" : trim;
    }
}
