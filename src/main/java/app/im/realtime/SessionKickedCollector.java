package app.im.realtime;

import com.ixrivel.service.im.protocol.ImInboundEvent;

public final class SessionKickedCollector extends zb.i_2 implements Gb.p_2 {
    public final ImRealtimeManager manager;

    public SessionKickedCollector(ImRealtimeManager imRealtimeManager, xb.e_2 continuation) {
        super(2, continuation);
        this.manager = imRealtimeManager;
    }

    @Override
    public final xb.e_2 create(Object value, xb.e_2 continuation) {
        return new SessionKickedCollector(this.manager, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The SessionKicked value is not used; every emission just stops the foreground service.
        // invoke always returns tb.m_2.a, whatever invokeSuspend returns.
        SessionKickedCollector sessionKickedCollector = (SessionKickedCollector) create((ImInboundEvent.SessionKicked) value, (xb.e_2) completion);
        tb.m_2 unit = tb.m_2.a;
        sessionKickedCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(result);
        this.manager.stopForegroundService();
        return tb.m_2.a;
    }
}
