package app.im.call;

import Gb.p_2;

import com.ixrivel.service.im.protocol.ImInboundEvent;

/**
 * Each session-kicked event forces a logout with a message the user can see.
 */
public final class SessionKickedCollector extends zb.i_2 implements p_2 {
    public Object event;
    public final SessionKickedHandler handler;

    public SessionKickedCollector(SessionKickedHandler sessionKickedHandler, xb.e_2 continuation) {
        super(2, continuation);
        this.handler = sessionKickedHandler;
    }

    @Override
    public final xb.e_2 create(Object obj, xb.e_2 continuation) {
        SessionKickedCollector sessionKickedCollector = new SessionKickedCollector(handler, continuation);
        sessionKickedCollector.event = obj;
        return sessionKickedCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SessionKickedCollector collector = (SessionKickedCollector) create((ImInboundEvent.SessionKicked) obj, (xb.e_2) obj2);
        tb.m_2 unit = tb.m_2.a;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(result);
        // An empty processed server message falls back to a localized default, so the logout never
        // shows a blank message.
        String m = Nb.n_2.U(((ImInboundEvent.SessionKicked) event).getMessage()).toString();
        if (m.length() == 0) {
            m = handler.context.getString(2131953330);
            W4.e_2.j(m, "getString(...)");
        }
        // The second argument is a fixed reason string, the same for every kick.
        handler.sessionCoordinator.forceLogout(m, "同端重复登录被踢");
        return tb.m_2.a;
    }
}
