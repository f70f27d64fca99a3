/*
 * Reacts to each CallPhase emission by starting or stopping ImCallForegroundService and keeps
 * CallForegroundState.foregroundActive in step. Ordinal 4 sends the ONGOING action through
 * ContextCompat.startForegroundService and sets the flag. Ordinals 0 and 5 act only while the flag
 * is set: they cancel a notification, send ONGOING_STOP through startService and clear the flag.
 * Every other phase is ignored.
 */
package app.im.call;

import kotlin.jvm.functions.Function2;

import app.call2.CallPhase;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixrivel.feature.im.shared.call.ImCallForegroundService;

public final class CallForegroundCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The phase stored by create for this run; invokeSuspend casts it back to CallPhase.
     */
    public Object event;
    public final CallForegroundState controller;

    public CallForegroundCollector(CallForegroundState callForegroundState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = callForegroundState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        CallForegroundCollector callForegroundCollector = new CallForegroundCollector(controller, continuation);
        callForegroundCollector.event = obj;
        return callForegroundCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CallForegroundCollector collector = (CallForegroundCollector) create((CallPhase) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        CallPhase callPhase = (CallPhase) event;
        // Matched by ordinal, so reordering the CallPhase constants changes which phases start or
        // stop the service.
        switch (callPhase.ordinal()) {
            case 4:
                ImCallForegroundService.Companion.getClass();
                Context context = controller.context;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                Intent startIntent = new Intent(context, ImCallForegroundService.class);
                startIntent.setAction("com.ixrivel.feature.im.shared.call.ONGOING");
                // From API 26 on this obliges the service to call startForeground soon after
                // starting; on older versions ContextCompat falls back to startService.
                androidx.core.content.ContextCompat.startForegroundService(context, startIntent);
                // Set as soon as the intent is sent, without waiting for the service, so a stop
                // phase that follows will send the stop intent.
                controller.foregroundActive = true;
                return kotlin.Unit.INSTANCE;
            case 0:
            case 5:
                // Stop the ongoing-call service only if it was started
                if (controller.foregroundActive) {
                    Context context2 = controller.context;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context2, "context");
                    NotificationManager notificationManager = (NotificationManager) context2.getSystemService(NotificationManager.class);
                    if (notificationManager != null) {
                        // Notification 91002 is removed here directly, whether or not the service
                        // acts on the stop intent sent next.
                        notificationManager.cancel(91002);
                    }
                    ImCallForegroundService.Companion.getClass();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context2, "context");
                    Intent intent = new Intent(context2, ImCallForegroundService.class);
                    intent.setAction("com.ixrivel.feature.im.shared.call.ONGOING_STOP");
                    // Stopping goes through an intent action rather than stopService, so the
                    // service handles its own shutdown.
                    context2.startService(intent);
                    // Cleared so a repeated stop phase does nothing until ordinal 4 starts the
                    // service again.
                    controller.foregroundActive = false;
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
