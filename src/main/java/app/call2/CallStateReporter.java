/*
 * Sends call state events over the IM web socket. Every event goes through sendEvent, which stamps
 * it with the room, the event type, the current network transport, the client time and a
 * per-reporter sequence number. sendEvent then merges in the caller's fields and sends the result
 * as one JSON envelope. reportFailure and reportTierSwitch build the event-specific fields and
 * drop the event when required identifiers are blank. captureName maps a capture mode to a label.
 */
package app.call2;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.location2.JsonHelper;
import app.util3.CommonHelpers;
import app.util3.RangeUtilsKt;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrivel.core.network.ImWebSocketClient;
import com.ixrivel.service.im.protocol.ImCallTrafficLogger;
import java.util.Map;

public final class CallStateReporter {
    public final Context context;
    /**
     * Start time in epoch milliseconds; when it is zero or less, reportFailure omits elapsedMs.
     */
    public volatile long callStartMs;
    /**
     * Last sequence number handed out. sendEvent increments it under the object's lock, so
     * concurrent events get distinct, increasing values.
     */
    public volatile int sequence;
    public final ImWebSocketClient socket;

    public CallStateReporter(Context context, ImWebSocketClient imWebSocketClient) {
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(imWebSocketClient, "socket");
        this.context = context;
        this.socket = imWebSocketClient;
    }

    public final void sendEvent(JsonObject jsonObject, String roomId, String eventType) {
        int seq;
        synchronized (this) {
            this.sequence++;
            seq = this.sequence;
        }
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        Object systemService = context.getSystemService("connectivity");
        // A missing or unexpected service leaves the manager null and networkType empty.
        ConnectivityManager connectivityManager = (ConnectivityManager) (!(systemService instanceof ConnectivityManager) ? null : systemService);
        String networkType = "";
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null) {
                    // Wi-Fi wins over cellular when both transports are present; any other
                    // transport leaves networkType empty.
                    if (networkCapabilities.hasTransport(1)) {
                        networkType = "wifi";
                    } else if (networkCapabilities.hasTransport(0)) {
                        networkType = "cellular";
                    }
                }
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        JsonObject data = new JsonObject();
        data.addProperty("roomId", roomId);
        data.addProperty("eventType", eventType);
        String trimmed = StringsKt.trim((CharSequence) networkType).toString();
        if (trimmed != null) {
            // An empty network type is dropped rather than sent as an empty string.
            if (trimmed.length() <= 0) {
                trimmed = null;
            }
            if (trimmed != null) {
                data.addProperty("networkType", trimmed);
            }
        }
        data.addProperty("clientTs", Long.valueOf(currentTimeMillis));
        data.addProperty("eventSeq", Integer.valueOf(seq));
        Iterable<Map.Entry<String, JsonElement>> iterable = jsonObject.entrySet();
        if (iterable != null) {
            for (Map.Entry<String, JsonElement> entry : iterable) {
                Intrinsics.checkNotNull(entry);
                String key = entry.getKey();
                JsonElement value = entry.getValue();
                // The reporter's fields are set first, and the caller's entries are added only for
                // keys not yet present. Callers therefore cannot override roomId, eventType,
                // clientTs or eventSeq; networkType is protected only when it was detected.
                if (!data.has(key)) {
                    data.add(key, value);
                }
            }
        }
        JsonObject envelope = new JsonObject();
        // The data object is placed under "data" next to a "cmd" entry, with 31 passed alongside;
        // the same 31 is used when logging the send.
        CommonHelpers.addIntAndObject(31, envelope, "cmd", "data", data);
        String json = JsonHelper.toJson2(envelope);
        // A failed send is not retried and skips the traffic log, and the void return gives the
        // caller no sign of the outcome.
        if (this.socket.sendRaw(json)) {
            ImCallTrafficLogger.INSTANCE.logSendSignal(31, roomId, "eventType=" + eventType + " seq=" + seq);
            return;
        }
        Intrinsics.checkNotNullParameter("CALL_STATE_REPORT send failed roomId=" + roomId + " eventType=" + eventType, "message");
    }

    public static void reportFailure(CallStateReporter reporter, String roomId, String failureStage, String iceState) {
        String iceStateValue;
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        // A blank roomId sends nothing; iceState is included only when it is not blank.
        if (!StringsKt.isBlank(roomId)) {
            long elapsedMs;
            if (reporter.callStartMs > 0) {
                long sinceStartMs = System.currentTimeMillis() - reporter.callStartMs;
                // The elapsed time is clamped at zero in case the wall clock moved backwards.
                // Example: callStartMs 1000 and a current time of 4500 give elapsedMs 3500; a zero
                // result is left out of the event.
                elapsedMs = RangeUtilsKt.maxOfLong(sinceStartMs, 0L);
            } else {
                elapsedMs = 0L;
            }
            JsonObject jsonObject = cn.jpush.android.ac.g_2.j("failureStage", failureStage);
            if (!StringsKt.isBlank(iceState)) {
                iceStateValue = iceState;
            } else {
                iceStateValue = null;
            }
            if (iceStateValue != null) {
                jsonObject.addProperty("iceState", iceStateValue);
            }
            if (elapsedMs > 0) {
                jsonObject.addProperty("elapsedMs", Long.valueOf(elapsedMs));
            }
            // Sent with eventType CALL_FAILED through sendEvent, so it shares the sequence counter
            // with every other event.
            reporter.sendEvent(jsonObject, roomId, "CALL_FAILED");
        }
    }

    /**
     * Nothing is sent when the tiers are equal or when any of roomId, fromTier or toTier fails the
     * StringsKt.isBlank check. rtt and lossRate are added only when present.
     */
    public final void reportTierSwitch(String roomId, String fromTier, String toTier, CallLinkStats callLinkStats) {
        Number lossRate;
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(fromTier, "fromTier");
        boolean roomIdBlank = StringsKt.isBlank(roomId);
        boolean fromTierBlank = StringsKt.isBlank(fromTier);
        if (!roomIdBlank) {
            if (!fromTierBlank && !StringsKt.isBlank(toTier)) {
                if (Intrinsics.areEqual(fromTier, toTier)) {
                    return;
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("fromTier", fromTier);
                jsonObject.addProperty("toTier", toTier);
                if (callLinkStats != null) {
                    Number number = callLinkStats.rttMs;
                    if (number != null) {
                        jsonObject.addProperty("rtt", Double.valueOf(number.doubleValue()));
                    }
                }
                // lossRate prefers the outbound loss fraction and falls back to the inbound one.
                // For example, outbound null and inbound 0.05 give lossRate 0.05, while an
                // outbound 0.1 is used whatever the inbound value.
                if (callLinkStats == null || (lossRate = callLinkStats.outboundFractionLost) == null) {
                    if (callLinkStats != null) {
                        lossRate = callLinkStats.inboundFractionLost;
                    } else {
                        lossRate = null;
                    }
                }
                if (lossRate != null) {
                    jsonObject.addProperty("lossRate", Double.valueOf(lossRate.doubleValue()));
                }
                // Sent as a TIER_SWITCH event; apart from the fields sendEvent adds, fromTier and
                // toTier are the only ones always present.
                sendEvent(jsonObject, roomId, "TIER_SWITCH");
            }
        }
    }

    public static String captureName(CallMode callMode) {
        Intrinsics.checkNotNullParameter(callMode, "capture");
        // Only CallMode.REDUCED maps to "weak"; every other mode maps to "normal".
        return callMode == CallMode.REDUCED ? "weak" : "normal";
    }
}
