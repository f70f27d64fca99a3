package app.im.realtime;

import app.util3.AuthSession;

public final class ForegroundStateCollector extends zb.i_2 implements Gb.p_2 {
    public final ImRealtimeManager manager;
    public boolean foregroundState;

    public ForegroundStateCollector(ImRealtimeManager imRealtimeManager, xb.e_2 continuation) {
        super(2, continuation);
        this.manager = imRealtimeManager;
    }

    @Override
    public final xb.e_2 create(Object value, xb.e_2 continuation) {
        ForegroundStateCollector foregroundStateCollector = new ForegroundStateCollector(this.manager, continuation);
        // create copies the emitted Boolean into the new instance, so each emission runs on a
        // fresh collector.
        foregroundStateCollector.foregroundState = ((Boolean) value).booleanValue();
        return foregroundStateCollector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Boolean isForeground = Boolean.valueOf(((Boolean) value).booleanValue());
        xb.e_2 continuation = (xb.e_2) completion;
        boolean booleanValue = isForeground.booleanValue();
        return ((ForegroundStateCollector) create(Boolean.valueOf(booleanValue), continuation)).invokeSuspend(tb.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(result);
        boolean foreground = this.foregroundState;
        boolean isLoggedIn = AuthSession.isLoggedIn();
        tb.m_2 unit = tb.m_2.a;
        ImRealtimeManager imRealtimeManager = this.manager;
        // When logged out, the foreground service is stopped and the realtime service gets neither
        // a foreground nor a background notice.
        if (!isLoggedIn) {
            imRealtimeManager.stopForegroundService();
            return unit;
        }
        // foregroundActive is set on a logged-in foreground emission and is never cleared here. As
        // a result, onAppBackground is sent only after at least one such foreground emission.
        if (foreground) {
            imRealtimeManager.foregroundActive = true;
            imRealtimeManager.stopForegroundService();
            imRealtimeManager.realtimeService.onAppForeground();
        } else if (imRealtimeManager.foregroundActive) {
            imRealtimeManager.realtimeService.onAppBackground();
        }
        return unit;
    }
}
