/*
 * Stops the IM keep-alive foreground service whenever the realtime service reports the session was
 * kicked. ImRealtimeManager.start attaches it with onEach to getSessionKickedEvents. Each emission
 * builds a fresh instance through create and runs invokeSuspend at once, which never suspends.
 */
package app.im.realtime;

import com.ixrivel.service.im.protocol.ImInboundEvent;

public final class SessionKickedCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImRealtimeManager manager;

    public SessionKickedCollector(ImRealtimeManager imRealtimeManager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.manager = imRealtimeManager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The emitted event isn't stored. The new instance carries only the manager.
        return new SessionKickedCollector(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The SessionKicked value is not used; every emission just stops the foreground service.
        // invoke always returns kotlin.Unit.INSTANCE, whatever invokeSuspend returns.
        SessionKickedCollector sessionKickedCollector = (SessionKickedCollector) create((ImInboundEvent.SessionKicked) value, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        sessionKickedCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if the argument is a failure result. invoke passes Unit, so this returns
        // normally.
        kotlin.ResultKt.throwOnFailure(result);
        // stopForegroundService sends its intent only while the service reports running. Kicks
        // after it has stopped send nothing.
        this.manager.stopForegroundService();
        return kotlin.Unit.INSTANCE;
    }
}
