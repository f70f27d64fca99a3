/*
 * Recognises call-invite pushes in a Gson JsonObject and turns them into ImCallInvitePushPayload
 * values. parseCallInvite first runs isCallPush, then reads each field by trying alternative keys
 * in a fixed order, falling back to defaults. The getString, getInt and getLong readers never
 * throw for malformed fields: a missing, JSON-null or unparsable value gives "" or null. All
 * methods are static and share no state.
 */
package app.util3;

import app.call2.CallMediaType;
import kotlin.Result.Failure;
import app.im.push.ImCallInvitePushPayload;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Locale;
import results.ResultUtils;
import text.NumberParser;
import text.StringUtils;

public abstract class CallPushParser {

    /**
     * Returns null when isCallPush rejects the payload, when no room id is found, or when the
     * caller id resolves to zero or less. Example: {"cmd":13,"callRoomId":"r1","senderId":42}
     * passes isCallPush on cmd, takes "r1" from the fallback key and 42 from senderId, and gets
     * media type "audio", sdp type "offer", scope 0 and expiration 0 as defaults.
     */
    public static ImCallInvitePushPayload parseCallInvite(JsonObject jsonObject) {
        if (!isCallPush(jsonObject)) {
            return null;
        }

        String callRoomId = getString(jsonObject, "roomId");
        if (StringUtils.isBlank(callRoomId)) {
            callRoomId = getString(jsonObject, "callRoomId");
        }

        Long fromUserId = getLong(jsonObject, "fromUserId");
        Long userId = fromUserId;
        // Caller id keys are tried as fromUserId, callerId, senderId, then userId; the id check in
        // isCallPush stops before userId.
        if (fromUserId == null && (userId = getLong(jsonObject, "callerId")) == null && (userId = getLong(jsonObject, "senderId")) == null && (userId = getLong(jsonObject, "userId")) == null) {
            // Zero makes the check below reject the payload, as does any negative id.
            userId = 0L;
        }
        Long fromUserId2 = userId;

        if (StringUtils.isBlank(callRoomId) || fromUserId2.longValue() <= 0L) {
            return null;
        }

        String mediaType = getString(jsonObject, "mediaType");
        if (StringUtils.isBlank(mediaType)) {
            mediaType = getString(jsonObject, "callMediaType");
        }
        String mediaTypeName = StringUtils.isBlank(mediaType) ? "audio" : mediaType;
        CallMediaType media = CallMediaType.fromValue(mediaTypeName);

        // Nick and avatar stay "" rather than null when none of their keys has a value, because
        // getString never returns null.
        String nick = getString(jsonObject, "senderNick");
        if (StringUtils.isBlank(nick)) {
            nick = getString(jsonObject, "peerName");
        }
        if (StringUtils.isBlank(nick)) {
            nick = getString(jsonObject, "fromUserName");
        }
        if (StringUtils.isBlank(nick)) {
            nick = getString(jsonObject, "nickName");
        }

        String avatar = getString(jsonObject, "senderAvatar");
        if (StringUtils.isBlank(avatar)) {
            avatar = getString(jsonObject, "peerAvatar");
        }
        if (StringUtils.isBlank(avatar)) {
            avatar = getString(jsonObject, "avatar");
        }

        String sdp = getString(jsonObject, "sdp");
        String sdpType = getString(jsonObject, "sdpType");
        // sdpType falls back to the generic "type" key, which isCallPush also reads as the push
        // type, so a payload with type "invite" and no sdpType ends up with "offer" below.
        if (StringUtils.isBlank(sdpType)) {
            sdpType = getString(jsonObject, "type");
        }
        if (StringUtils.isBlank(sdpType)) {
            sdpType = "offer";
        }

        // Only "offer" and "answer" are accepted, anything else falls back to "offer"
        String sdpTypeSafe = !StringUtils.equals(sdpType, "offer", true) && !StringUtils.equals(sdpType, "answer", true) ? "offer" : sdpType;

        Integer msgScope = getInt(jsonObject, "msgScope");
        int scope = msgScope != null ? msgScope.intValue() : 0;

        // Expiry keys are tried as expireAt, expireAtMs, then expireTime; the first one present is
        // passed on unchanged with no unit conversion, and 0 is used when none parse.
        long expiration = 0L;
        Long expireAt = getLong(jsonObject, "expireAt");
        if (expireAt == null && (expireAt = getLong(jsonObject, "expireAtMs")) == null) {
            Long expireTime = getLong(jsonObject, "expireTime");
            if (expireTime != null) {
                expiration = expireTime;
            }
        } else {
            expiration = expireAt;
        }

        return new ImCallInvitePushPayload(callRoomId, fromUserId2.longValue(), nick, avatar, media, sdp, sdpTypeSafe, scope, expiration);
    }

    /**
     * Accepts a payload in three ways: a push type (from pushType, type or bizType) listed in
     * CALL_TYPES, a cmd of 13, or a room id plus a positive caller id that doesn't look like an
     * ordinary chat message.
     */
    public static boolean isCallPush(JsonObject jsonObject) {
        String pushType = getString(jsonObject, "pushType");
        if (StringUtils.isBlank(pushType)) {
            pushType = getString(jsonObject, "type");
        }
        if (StringUtils.isBlank(pushType)) {
            pushType = getString(jsonObject, "bizType");
        }

        // Locale.ROOT keeps the lowercasing independent of the device locale; getString returns ""
        // rather than null, so this call needs no null check.
        String normalizedType = pushType.toLowerCase(Locale.ROOT);
        if (ImCallInvitePushPayload.CALL_TYPES.contains(normalizedType)) {
            return true;
        }

        Integer cmd = getInt(jsonObject, "cmd");
        if (cmd != null && cmd.intValue() == 13) {
            return true;
        }

        String callRoomId = getString(jsonObject, "roomId");
        if (StringUtils.isBlank(callRoomId)) {
            callRoomId = getString(jsonObject, "callRoomId");
        }

        Long fromUserId = getLong(jsonObject, "fromUserId");
        Long userId = fromUserId;
        if (fromUserId == null && (userId = getLong(jsonObject, "callerId")) == null && (userId = getLong(jsonObject, "senderId")) == null) {
            userId = 0L;
        }
        Long fromUserId3 = userId;

        if (StringUtils.isBlank(callRoomId) || fromUserId3.longValue() <= 0L) {
            return false;
        }

        String conversationId = getString(jsonObject, "conversationId");
        Long msgId = getLong(jsonObject, "msgId");
        if (msgId == null) {
            msgId = getLong(jsonObject, "seq");
        }

        // A regular chat message that only carries call ids is not a call push
        if (conversationId.length() > 0 && msgId != null && msgId > 0L && getString(jsonObject, "mediaType").length() == 0 && getString(jsonObject, "sdp").length() == 0) {
            return false;
        }

        // has() tests key presence, so an empty "sdp" still counts. Example: roomId "r1",
        // fromUserId 7 and conversationId "c1" with no msgId, seq, mediaType or sdp gets past the
        // test above but fails here, since no call key is present and the conversation id is not
        // empty.
        return jsonObject.has("mediaType") || jsonObject.has("sdp") || jsonObject.has("callMediaType") || conversationId.length() == 0;
    }

    /**
     * Reads a numeric primitive with getAsInt and anything else through NumberParser.toIntOrNull
     * on its string form; a throwable from either, such as getAsString on a JSON object, is
     * wrapped by ResultUtils.createFailure and returned as null, the same as a missing key or JSON
     * null.
     */
    public static Integer getInt(JsonObject jsonObject, String key) {
        JsonElement jsonElement = jsonObject.get(key);
        if (jsonElement == null) {
            return null;
        }
        if (jsonElement.isJsonNull()) {
            return null;
        }

        Object result;
        try {
            if (jsonElement.isJsonPrimitive() && jsonElement.getAsJsonPrimitive().isNumber()) {
                result = jsonElement.getAsInt();
            } else {
                result = NumberParser.toIntOrNull(jsonElement.getAsString());
            }
        } catch (Throwable e) {
            result = ResultUtils.createFailure(e);
        }

        return (Integer) (!(result instanceof Failure) ? result : null);
    }

    /**
     * Same steps as getInt, using getAsLong and NumberParser.toLongOrNull.
     */
    public static Long getLong(JsonObject jsonObject, String key) {
        JsonElement jsonElement = jsonObject.get(key);
        if (jsonElement == null) {
            return null;
        }
        if (jsonElement.isJsonNull()) {
            return null;
        }

        Object result;
        try {
            if (jsonElement.isJsonPrimitive() && jsonElement.getAsJsonPrimitive().isNumber()) {
                result = jsonElement.getAsLong();
            } else {
                result = NumberParser.toLongOrNull(jsonElement.getAsString());
            }
        } catch (Throwable e) {
            result = ResultUtils.createFailure(e);
        }

        return (Long) (!(result instanceof Failure) ? result : null);
    }

    /**
     * Never returns null. It gives the trimmed string form, or "" for a missing key or a JSON
     * null. Like getInt and getLong, exceptions from getAsString are caught, giving "".
     */
    public static String getString(JsonObject jsonObject, String key) {
        JsonElement jsonElement = jsonObject.get(key);

        String str2 = null;
        if (jsonElement != null) {
            if (jsonElement.isJsonNull()) {
                jsonElement = null;
            }

            if (jsonElement != null) {
                String string;
                try {
                    // Gson returns the single element's string for a one-element array and throws
                    // for objects and other arrays; the catch turns those cases into the ""
                    // result.
                    string = jsonElement.getAsString();
                } catch (RuntimeException e) {
                    string = null;
                }
                if (string != null) {
                    // Trimming turns a whitespace-only value into "", so the isBlank checks in the
                    // parser treat it as absent.
                    str2 = StringUtils.trim(string).toString();
                }
            }
        }

        if (str2 == null) {
            return "";
        }

        return str2;
    }
}
