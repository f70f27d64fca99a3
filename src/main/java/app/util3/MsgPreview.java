/*
 * Turns a message type plus its JSON content into a short key tagged with the type, or into null
 * when the content is blank, is not a JSON object, or lacks the field that identifies it.
 * buildPreview parses the JSON, switches on ImMsgType, and reads fields through getStringField and
 * getDoubleField, which trim values and turn exceptions into an empty string or null. Image, video
 * and voice go through buildResourceKey, which prefers a remote URL over a local path.
 * isSamePreview compares two messages by these keys, and a null key never matches.
 */
package app.util3;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result.Failure;
import results.ResultUtils;
import hashing.HashUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrivel.service.im.protocol.ImMsgType;
import im.content.MessageContentPaths;
import text.NumberParser;
import text.StringUtils;

import java.util.List;

public abstract class MsgPreview {
   /**
    * 消息预览文案/标记
    */
   public static String buildPreview(ImMsgType msgType, String contentJson) {
      if (StringUtils.isBlank(contentJson)) {
         return null;
      } else {
         Object parsed;
         try {
            // getAsJsonObject throws for arrays and primitives, so JSON that is not an object
            // lands in the catch, just like malformed text.
            parsed = JsonParser.parseString(contentJson).getAsJsonObject();
         } catch (Throwable e) {
            parsed = ResultUtils.createFailure(e);
         }

         JsonObject object = (JsonObject)(parsed instanceof Failure ? null : parsed);
         if (object == null) {
            return null;
         } else {
            String value;
            String prefix;
            // A null msgType with non-blank content throws NullPointerException at this switch.
            switch (msgType) {
               case TEXT:
                  return buildPrefixedKey("text", getStringField(object, "text"));
               case EMOJI:
                  value = getStringField(object, "emoji");
                  // An empty emoji field falls back to the text field.
                  if (value.length() == 0) {
                     value = getStringField(object, "text");
                  }

                  return buildPrefixedKey("emoji", value);
               case IMAGE:
                  prefix = "image";
                  break;
               case VIDEO:
                  prefix = "video";
                  break;
               case VOICE:
                  prefix = "voice";
                  break;
               case FILE:
                  value = getStringField(object, "url");
                  if (value.length() == 0) {
                     value = getStringField(object, "fileUrl");
                  }

                  String name = getStringField(object, "name");
                  // A URL beats a name: {"fileUrl":"a.pdf","name":"x"} gives "file:a.pdf", and a
                  // name alone gives "file:name:x". Unlike media types, the URL is not checked for
                  // an http scheme.
                  if (value.length() > 0) {
                     return "file:" + value;
                  } else {
                     return name.length() > 0 ? "file:name:" + name : null;
                  }
               case CARD: {
                  Object userId;
                  try {
                     JsonElement element = object.get("userId");
                     if (element != null && !element.isJsonNull()) {
                        // Strings and booleans are taken as trimmed text, so the JSON string "-5"
                        // is kept while the number -5 is not; objects or arrays throw and give no
                        // card key.
                        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
                           userId = StringUtils.trim(element.getAsString()).toString();
                        } else {
                           // Numeric ids only count when positive
                           long asLong = element.getAsLong();
                           // For example, userId 7 gives "card:7", while 0 or -5 becomes "" and
                           // the result is null.
                           Long positiveId = asLong > 0L ? asLong : null;
                           userId = positiveId != null ? positiveId.toString() : null;
                           if (userId == null) {
                              userId = "";
                           }
                        }
                     } else {
                        userId = "";
                     }
                  } catch (Throwable e) {
                     userId = ResultUtils.createFailure(e);
                  }

                  // An exception and an empty id both end as null, so a missing or unreadable id
                  // gives no preview.
                  String id = (String)(userId instanceof Failure ? "" : userId);
                  id = id.length() > 0 ? id : null;
                  return id != null ? "card:" + id : null;
               }
               case LOCATION:
                  Double lat = getDoubleField(object, "lat");
                  Double lng = getDoubleField(object, "lng");
                  // Both coordinates are required, and 0.0 counts as present; 31.2 and 121.5 give
                  // "location:31.2,121.5".
                  return lat != null && lng != null ? "location:" + lat + "," + lng : null;
               case SHARE_PRODUCT:
                  value = getStringField(object, "productId");
                  return value.length() > 0 ? "share_product:" + value : null;
               case SHARE_FEED:
                  value = getStringField(object, "feedId");
                  return value.length() > 0 ? "share_feed:" + value : null;
               case SHARE_GROUP:
                  value = getStringField(object, "groupId");
                  return value.length() > 0 ? "share_group:" + value : null;
               case SHARE_SECURITY_GUARD:
                  value = getStringField(object, "orderNo");
                  // orderNo is preferred, with orderId as the fallback.
                  if (value.length() == 0) {
                     value = getStringField(object, "orderId");
                  }

                  return value.length() > 0 ? "share_security_guard:" + value : null;
               case RED_PACKET:
                  value = getStringField(object, "packetId");
                  return value.length() > 0 ? "red_packet:" + value : null;
               case TRANSFER:
                  value = getStringField(object, "transferId");
                  // transferId is preferred, with orderId as the fallback.
                  if (value.length() == 0) {
                     value = getStringField(object, "orderId");
                  }

                  return value.length() > 0 ? "transfer:" + value : null;
               // These types always get a null key, so isSamePreview is always false for them.
               case AUDIO_CALL_RECORD:
               case VIDEO_CALL_RECORD:
               case SYSTEM:
               case UNKNOWN:
                  return null;
               default:
                  // Reached only for an enum constant not listed above.
                  throw new NoWhenBranchMatchedException();
            }

            // Image, video and voice share the resource rule, each under its own prefix.
            value = buildResourceKey(object, prefix);
            return value;
         }
      }
   }

   public static boolean isSamePreview(ImMsgType localType, String localContentJson, ImMsgType otherType, String otherContentJson) {
      // Types are compared first, so equal content under different types never matches.
      if (localType != otherType) {
         return false;
      } else {
         String a = buildPreview(localType, localContentJson);
         // Two null keys are not treated as equal, and a null first key skips parsing the second
         // message.
         if (a == null) {
            return false;
         } else {
            String b = buildPreview(otherType, otherContentJson);
            return b == null ? false : a.equals(b);
         }
      }
   }

   /**
    * A remote URL wins; otherwise a local path (or a local URL), then the raw URL.
    */
   public static String buildResourceKey(JsonObject json, String prefix) {
      String url = getStringField(json, "url");
      if (url.length() == 0) {
         url = getStringField(json, "fileUrl");
      }

      if (url.length() > 0) {
         List localPathKeys = MessageContentPaths.localPathKeys;
         String trimmed = StringUtils.trim(url).toString();
         // Only http and https count as remote; any other non-empty URL falls through to the local
         // checks.
         if (StringUtils.startsWith(trimmed, "http://", false) || StringUtils.startsWith(trimmed, "https://", false)) {
            return HashUtils.joinKey(prefix, ":", url);
         }
      }

      String localPath = getStringField(json, "localPath");
      if (localPath.length() == 0) {
         // With no localPath field, a URL that isLocalUrl accepts serves as the path.
         if (MessageContentPaths.isLocalUrl(url)) {
            localPath = url;
         } else {
            localPath = null;
         }

         if (localPath == null) {
            localPath = "";
         }
      }

      // Local keys use the ":local:" separator instead of ":"; after that, a URL that is neither
      // remote nor local is keyed as it is, and with no URL the result is null.
      if (localPath.length() > 0) {
         return HashUtils.joinKey(prefix, ":local:", localPath);
      } else {
         url = url.length() > 0 ? url : null;
         return url != null ? HashUtils.joinKey(prefix, ":", url) : null;
      }
   }

   public static Double getDoubleField(JsonObject json, String key) {
      Object result;
      try {
         JsonElement element = json.get(key);
         if (element == null || element.isJsonNull()) {
            result = null;
         } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            // Numbers are read directly, strings such as "12.5" go through NumberParser, and
            // objects or arrays throw and give null.
            result = element.getAsDouble();
         } else {
            result = NumberParser.parseDoubleOrNull(element.getAsString());
         }
      } catch (Throwable e) {
         result = ResultUtils.createFailure(e);
      }

      Double value = (Double)(result instanceof Failure ? null : result);
      return value;
   }

   /**
    * Never returns null: a missing field, JSON null or an unreadable value all become "", so
    * callers test length() instead of null.
    */
   public static String getStringField(JsonObject json, String key) {
      Object result;
      try {
         JsonElement element = json.get(key);
         if (element == null || element.isJsonNull()) {
            result = "";
         } else {
            // Numbers and booleans come back as text, so 42 becomes "42".
            result = StringUtils.trim(element.getAsString()).toString();
         }
      } catch (Throwable e) {
         result = ResultUtils.createFailure(e);
      }

      String value = (String)(result instanceof Failure ? "" : result);
      return value;
   }

   public static String buildPrefixedKey(String prefix, String value) {
      // Blank values give null instead of a key with an empty value after the prefix.
      String trimmed = StringUtils.trim(value).toString();
      trimmed = trimmed.length() > 0 ? trimmed : null;
      return trimmed != null ? HashUtils.joinKey(prefix, ":", trimmed) : null;
   }
}
