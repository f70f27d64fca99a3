package app.im.call;

import Gb.p_2;

import app.call2.CallPhase;
import app.call2.ImCallUiState;

/**
 * Removes the banner whenever the call state leaves the ringing phase.
 */
public final class CallStateCollector extends zb.i_2 implements p_2 {
    public Object callState;
    public final CallCoordinator coordinator;

    public CallStateCollector(CallCoordinator coordinator, xb.e_2 continuation) {
        super(2, continuation);
        this.coordinator = coordinator;
    }

    @Override
    public final xb.e_2 create(Object obj, xb.e_2 continuation) {
        CallStateCollector callStateCollector = new CallStateCollector(coordinator, continuation);
        callStateCollector.callState = obj;
        return callStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CallStateCollector collector = (CallStateCollector) create((ImCallUiState) obj, (xb.e_2) obj2);
        tb.m_2 unit = tb.m_2.a;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(result);
        ImCallUiState state = (ImCallUiState) callState;
        if (state.phase != CallPhase.INCOMING_RINGING) {
            // false skips the reject, since the call is already past ringing; dismiss still stops
            // the ringtone and clears pendingCall.
            coordinator.inAppIncomingHost.dismiss(false);
        }
        return tb.m_2.a;
    }
}
