package app.im.call;

import Gb.p_2;

import app.call2.CallPhase;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixrivel.feature.im.shared.call.ImCallForegroundService;

/**
 * Starts or stops the ongoing-call foreground service as the call phase changes.
 */
public final class CallForegroundCollector extends zb.i_2 implements p_2 {
    public Object event;
    public final CallForegroundState controller;

    public CallForegroundCollector(CallForegroundState callForegroundState, xb.e_2 continuation) {
        super(2, continuation);
        this.controller = callForegroundState;
    }

    @Override
    public final xb.e_2 create(Object obj, xb.e_2 continuation) {
        CallForegroundCollector callForegroundCollector = new CallForegroundCollector(controller, continuation);
        callForegroundCollector.event = obj;
        return callForegroundCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CallForegroundCollector collector = (CallForegroundCollector) create((CallPhase) obj, (xb.e_2) obj2);
        tb.m_2 unit = tb.m_2.a;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(result);
        CallPhase callPhase = (CallPhase) event;
        // Dispatch is on ordinal, so reordering the CallPhase constants changes which phases start
        // or stop the service.
        switch (callPhase.ordinal()) {
            case 4:
                int flags = ImCallForegroundService.defaultFlags;
                Context context = controller.context;
                W4.e_2.k(context, "context");
                Intent startIntent = new Intent(context, ImCallForegroundService.class);
                startIntent.setAction("com.ixrivel.feature.im.shared.call.ONGOING");
                B0.c_2.p(context, startIntent);
                // Records that a start was sent, so the stop path below only runs after a start.
                controller.foregroundActive = true;
                return tb.m_2.a;
            case 0:
            case 5:
                // Stop the ongoing-call service only if it was started
                if (controller.foregroundActive) {
                    Context context2 = controller.context;
                    W4.e_2.k(context2, "context");
                    NotificationManager notificationManager = (NotificationManager) context2.getSystemService(NotificationManager.class);
                    if (notificationManager != null) {
                        // Notification 91002 is cancelled directly, in addition to the stop
                        // request sent to the service.
                        notificationManager.cancel(91002);
                    }
                    int stopFlags = ImCallForegroundService.defaultFlags;
                    W4.e_2.k(context2, "context");
                    Intent intent = new Intent(context2, ImCallForegroundService.class);
                    intent.setAction("com.ixrivel.feature.im.shared.call.ONGOING_STOP");
                    // The stop is delivered as a plain startService carrying the stop action.
                    context2.startService(intent);
                    controller.foregroundActive = false;
                    return tb.m_2.a;
                }
                return tb.m_2.a;
            // All other phases leave the service as it is.
            default:
                return tb.m_2.a;
        }
    }
}
