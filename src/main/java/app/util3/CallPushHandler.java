/*
 * Turns an incoming call-invite push into a ringing call. handleCallPush trims the raw text,
 * parses it as a JSON object and passes it to CallPushParser.parseCallInvite. A recognised invite
 * goes to presentCallPush, which drops expired invites and those arriving while logged out.
 * Otherwise it reports the login to the realtime service, asks the call service to present the
 * call and, if accepted, starts ImCallForegroundService. Each outcome of presentCallPush writes a
 * log line tagged "IxriVelPush".
 */
package app.util3;

import android.content.Context;
import android.content.Intent;

import app.call2.CallMediaType;
import app.im.call.ImCallComponent;
import app.location2.Logger2;
import app.main.ApplicationComponent;
import results.ResultUtils;
import app.ui.compat.NotificationUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrivel.feature.im.shared.call.ImCallForegroundService;
import com.ixrivel.service.im.api.IImCallService;
import com.ixrivel.service.im.api.IImRealtimeService;
import app.im.push.ImCallInvitePushPayload;
import text.StringUtils;

import java.util.Set;

public abstract class CallPushHandler {
    public static void presentCallPush(Context context, ImCallInvitePushPayload callPayload) {
        long peerUserId = callPayload.fromUserId;
        Context appContext = context.getApplicationContext();
        Set callTypes = ImCallInvitePushPayload.CALL_TYPES;
        long now = System.currentTimeMillis();
        long expireAtMs = callPayload.expireAtMs;
        String roomId = callPayload.roomId;
        // An expireAtMs of 0 or less means no expiry; otherwise an invite with expireAtMs 1000
        // read at now 1000 is already dropped.
        if (expireAtMs > 0L && now >= expireAtMs) {
            Logger2.logQuietly("IxriVelPush", ProcessNameResolver.buildLogPrefix(appContext, "call push expired roomId=" + roomId));
        } else if (!AuthSession.isLoggedIn()) {
            Logger2.logQuietly("IxriVelPush", ProcessNameResolver.buildLogPrefix(appContext, "call push while logged out roomId=" + roomId));
        } else {
            ImCallComponent component = (ImCallComponent)AppComponentProvider.getAppComponent(appContext, ImCallComponent.class);
            long userId = AuthSession.getUserId();
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            // Login is reported only for a positive user id. Any Throwable is caught and turned
            // into a failure value, which is passed to tb.g_2.a like Unit on success, so it cannot
            // stop the call from being presented.
            if (userId > 0L) {
                Object loginResult;
                try {
                    ((IImRealtimeService)((ApplicationComponent)component).imRealtimeServiceProvider.get()).onUserLoggedIn(userId);
                    loginResult = unit;
                } catch (Throwable e) {
                    loginResult = ResultUtils.failure(e);
                }

                tb.g_2.a(loginResult);
            }

            IImCallService callService = (IImCallService)((ApplicationComponent)component).imCallServiceProvider.get();
            String sdpType = callPayload.sdpType;
            int msgScope = callPayload.msgScope;
            // If the call service refuses the invite, no service is started and only a log line is
            // written.
            if (!callService.presentIncomingFromOfflinePush(callPayload.roomId, callPayload.fromUserId, callPayload.peerName, callPayload.peerAvatar, callPayload.mediaType, callPayload.sdp, sdpType, msgScope)) {
                Logger2.logQuietly("IxriVelPush", ProcessNameResolver.buildLogPrefix(appContext, "presentIncomingFromOfflinePush rejected roomId=" + roomId));
            } else {
                String peerName = callPayload.peerName;
                String peerAvatar = callPayload.peerAvatar;
                CallMediaType mediaType = callPayload.mediaType;

                Object startResult;
                // Starting the foreground service is guarded the same way, so the wake log line
                // below is written whether or not the start threw.
                try {
                    Intent intent = new Intent(appContext, ImCallForegroundService.class);
                    intent.setAction("com.ixrivel.feature.im.shared.call.START");
                    intent.putExtra("callRoomId", roomId);
                    intent.putExtra("callPeerUserId", peerUserId);
                    intent.putExtra("callPeerName", peerName);
                    intent.putExtra("callPeerAvatar", peerAvatar);
                    intent.putExtra("callMediaType", mediaType.getValue());
                    NotificationUtils.startForegroundService(appContext, intent);
                    startResult = unit;
                } catch (Throwable e) {
                    startResult = ResultUtils.failure(e);
                }

                tb.g_2.a(startResult);
                Logger2.logQuietly("IxriVelPush", ProcessNameResolver.buildLogPrefix(appContext, "call push wake roomId=" + roomId + " from=" + peerUserId));
            }
        }
    }

    public static boolean handleCallPush(Context context, String payload) {
        Set callTypes = ImCallInvitePushPayload.CALL_TYPES;
        String trimmed;
        // A null payload is treated like an empty one, and both return false before any parsing.
        if (payload != null) {
            trimmed = StringUtils.trim(payload).toString();
        } else {
            trimmed = null;
        }

        if (trimmed == null) {
            trimmed = "";
        }

        if (trimmed.length() == 0) {
            return false;
        } else {
            Object parsed;
            try {
                // Both parse errors and JSON that is not an object end up as null, so malformed
                // text returns false instead of throwing.
                JsonElement element = JsonParser.parseString(trimmed);
                if (!element.isJsonObject()) {
                    element = null;
                }

                if (element != null) {
                    parsed = element.getAsJsonObject();
                } else {
                    parsed = null;
                }
            } catch (Throwable e) {
                parsed = ResultUtils.failure(e);
            }

            if (parsed instanceof kotlin.Result.Failure) {
                parsed = null;
            }

            JsonObject object = (JsonObject)parsed;
            if (object == null) {
                return false;
            } else {
                ImCallInvitePushPayload callPayload = CallPushParser.parseCallInvite(object);
                if (callPayload == null) {
                    return false;
                } else {
                    presentCallPush(context, callPayload);
                    // True means an invite was recognised and handed on, even if presentCallPush
                    // then drops it as expired, logged out or rejected.
                    return true;
                }
            }
        }
    }
}
