/*
 * Routes each incoming-call payload to one of three presentations. In the background it hands the
 * payload to MallSupport.startCallService. In the foreground with no top activity, or with a call
 * screen on top, it opens the full-screen incoming activity. Otherwise it records the call as the
 * banner's pendingCall, stops voice playback and shows the in-app card. If no card gets attached,
 * it falls back to the full-screen activity. Each payload is first logged with the foreground flag
 * and room id.
 */
package app.im.call;

import kotlin.jvm.functions.Function2;

import app.location2.ActivityState;

import app.call.IncomingCallIntents;

import app.call2.ImIncomingCallPayload;

import app.chat.media.VoicePlaybackManager;

import app.mall.MallSupport;

import android.app.Activity;
import android.content.Context;

import com.ixrivel.feature.im.publicspace.call.ImCallActivity;
import com.ixrivel.feature.im.publicspace.call.ImIncomingCallActivity;
import com.ixrivel.feature.im.shared.call.ImCallForegroundService;
import com.ixrivel.service.im.protocol.ImCallTrafficLogger;

import java.lang.ref.Reference;

public final class IncomingCallCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final CallCoordinator coordinator;

    public IncomingCallCollector(CallCoordinator coordinator, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.coordinator = coordinator;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        IncomingCallCollector incomingCallCollector = new IncomingCallCollector(coordinator, continuation);
        incomingCallCollector.event = obj;
        return incomingCallCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IncomingCallCollector collector = (IncomingCallCollector) create((ImIncomingCallPayload) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ImIncomingCallPayload event = (ImIncomingCallPayload) this.event;
        CallCoordinator callCoordinator = coordinator;
        // Read once per event from the bridge's current value; a later change in foreground state
        // does not re-route this call.
        boolean foreground = ((Boolean) callCoordinator.appLifecycleBridge.isForeground().getValue()).booleanValue();
        String roomId = event.roomId;
        ImCallTrafficLogger imCallTrafficLogger = ImCallTrafficLogger.INSTANCE;
        imCallTrafficLogger.logIncomingCallUi(foreground, roomId);
        Context context = callCoordinator.context;
        if (foreground) {
            InAppIncomingBanner inAppIncomingHost = callCoordinator.inAppIncomingHost;
            // Idempotent, so calling it for each event costs nothing once listening is set.
            inAppIncomingHost.startListening();
            Reference topActivity = ActivityState.topActivity;
            Activity resolveTopActivity = topActivity != null ? (Activity) topActivity.get() : null;
            // No resolvable top activity, or a call screen already in front, sends the call
            // straight to the full-screen incoming activity instead of the card.
            if (resolveTopActivity == null || (resolveTopActivity instanceof ImCallActivity) || (resolveTopActivity instanceof ImIncomingCallActivity)) {
                ImIncomingCallActivity.Companion.getClass();
                context.startActivity(IncomingCallIntents.buildIncomingCallIntent(context, event, false));
            } else {
                // Set before show so the banner's listener can show the card again on a later
                // resumed activity while ringing continues.
                inAppIncomingHost.pendingCall = event;
                VoicePlaybackManager voicePlaybackManager = VoicePlaybackManager.INSTANCE;
                // Any playing voice message is stopped before the ringing card appears.
                VoicePlaybackManager.stop();
                inAppIncomingHost.show(resolveTopActivity, event);
                // Fall back to the full-screen activity when no banner could be shown
                if (inAppIncomingHost.bannerView == null) {
                    ImIncomingCallActivity.Companion.getClass();
                    context.startActivity(IncomingCallIntents.buildIncomingCallIntent(context, event, false));
                }
            }
        } else {
            ImCallForegroundService.Companion.getClass();
            // In the background no UI is opened from here; the payload goes to
            // MallSupport.startCallService instead.
            MallSupport.startCallService(context, event);
        }
        return kotlin.Unit.INSTANCE;
    }
}
