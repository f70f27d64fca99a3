package app.im.call;

import Gb.p_2;

import app.call2.CallEndEvent;

/**
 * Each call-end event removes the banner, stops the ringtone and clears pendingCall; the event's
 * contents are not read.
 */
public final class CallEndedCollector extends zb.i_2 implements p_2 {
    public final CallCoordinator coordinator;

    public CallEndedCollector(CallCoordinator coordinator, xb.e_2 continuation) {
        super(2, continuation);
        this.coordinator = coordinator;
    }

    @Override
    public final xb.e_2 create(Object obj, xb.e_2 continuation) {
        // The event is not stored, because the body does not use it.
        return new CallEndedCollector(coordinator, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CallEndedCollector collector = (CallEndedCollector) create((CallEndEvent) obj, (xb.e_2) obj2);
        tb.m_2 unit = tb.m_2.a;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(result);
        coordinator.inAppIncomingHost.dismiss(false);
        return tb.m_2.a;
    }
}
