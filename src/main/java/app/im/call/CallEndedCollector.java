/*
 * Handles each call-ended event by closing the in-app banner without rejecting anything. create
 * builds a fresh instance per event and invoke runs it at once; the event value itself is never
 * read.
 */
package app.im.call;

import kotlin.jvm.functions.Function2;

import app.call2.CallEndEvent;

public final class CallEndedCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final CallCoordinator coordinator;

    public CallEndedCollector(CallCoordinator coordinator, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.coordinator = coordinator;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new CallEndedCollector(coordinator, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CallEndedCollector collector = (CallEndedCollector) create((CallEndEvent) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Passing false means dismiss never calls rejectIncomingCall; it still stops the ringtone,
        // removes any card and clears pendingCall.
        coordinator.inAppIncomingHost.dismiss(false);
        return kotlin.Unit.INSTANCE;
    }
}
