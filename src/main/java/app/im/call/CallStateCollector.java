/*
 * Watches the call UI state and removes the in-app incoming banner whenever the phase is anything
 * other than INCOMING_RINGING. create makes a new instance per emission and stores the state for
 * invokeSuspend to read.
 */
package app.im.call;

import kotlin.jvm.functions.Function2;

import app.call2.CallPhase;
import app.call2.ImCallUiState;

public final class CallStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object callState;
    public final CallCoordinator coordinator;

    public CallStateCollector(CallCoordinator coordinator, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.coordinator = coordinator;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        CallStateCollector callStateCollector = new CallStateCollector(coordinator, continuation);
        callStateCollector.callState = obj;
        return callStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CallStateCollector collector = (CallStateCollector) create((ImCallUiState) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ImCallUiState state = (ImCallUiState) callState;
        // Fires for every non-ringing emission, not just the change out of ringing; dismiss copes
        // with no card being shown, but it still calls stopRingtone and clears pendingCall each
        // time.
        if (state.phase != CallPhase.INCOMING_RINGING) {
            coordinator.inAppIncomingHost.dismiss(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
