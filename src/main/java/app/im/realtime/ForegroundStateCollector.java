/*
 * Reacts to each foreground or background value from the app lifecycle flow by starting or
 * stopping the IM keep-alive service and telling the realtime service. ImRealtimeManager.start
 * attaches it with onEach. Each emission goes through invoke, then create, which builds a fresh
 * instance holding the value in foregroundState, then invokeSuspend, which reads the login state
 * and the manager's fields. The manager's foregroundActive flag is set on a foreground value and
 * gates the background branch. A background value that arrives before any foreground value
 * therefore does nothing.
 */
package app.im.realtime;

import app.util3.AuthSession;

public final class ForegroundStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImRealtimeManager manager;
    public boolean foregroundState;

    public ForegroundStateCollector(ImRealtimeManager imRealtimeManager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.manager = imRealtimeManager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ForegroundStateCollector foregroundStateCollector = new ForegroundStateCollector(this.manager, continuation);
        // invokeSuspend reads the emitted state from this field, not from its argument. An emitted
        // value that isn't a Boolean throws ClassCastException here.
        foregroundStateCollector.foregroundState = ((Boolean) value).booleanValue();
        return foregroundStateCollector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Boolean isForeground = Boolean.valueOf(((Boolean) value).booleanValue());
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        boolean booleanValue = isForeground.booleanValue();
        return ((ForegroundStateCollector) create(Boolean.valueOf(booleanValue), continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        boolean foreground = this.foregroundState;
        boolean isLoggedIn = AuthSession.INSTANCE.isLoggedIn();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ImRealtimeManager imRealtimeManager = this.manager;
        // When logged out, the service is stopped and returns early. realtimeService gets neither
        // callback, and foregroundActive is left as it was.
        if (!isLoggedIn) {
            imRealtimeManager.stopForegroundService();
            return unit;
        }
        if (foreground) {
            // This flag lets later background values reach the else-branch below.
            imRealtimeManager.foregroundActive = true;
            // On foreground the keep-alive service is stopped before realtimeService is told, so
            // the connection no longer depends on it.
            imRealtimeManager.stopForegroundService();
            imRealtimeManager.realtimeService.onAppForeground();
        } else if (imRealtimeManager.foregroundActive) {
            // The realtime service is told before the keep-alive service is started, and only when
            // the flag shows an earlier foreground.
            imRealtimeManager.realtimeService.onAppBackground();
            // The keep-alive service holds the connection while in the background; the next foreground stops it.
            imRealtimeManager.appContext.startService(new android.content.Intent(imRealtimeManager.appContext, com.ixrivel.feature.im.shared.realtime.ImRealtimeForegroundService.class)
                    .setAction(com.ixrivel.feature.im.shared.realtime.ImRealtimeForegroundService.ACTION_START));
        }
        return unit;
    }
}
