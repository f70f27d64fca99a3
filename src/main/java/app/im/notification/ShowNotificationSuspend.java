package app.im.notification;

import android.content.Context;

import app.payment.PaymentPushHelper;
import app.util3.AuthSession;

/**
 * Suspend lambda that sets the launcher badge from an incoming count.
 */
public final class ShowNotificationSuspend extends zb.i_2 implements Gb.p_2 {
    public int notificationId;
    public final /* synthetic */ ImNotificationController controller;

    public ShowNotificationSuspend(ImNotificationController imNotificationController, xb.e_2 continuation) {
        super(2, continuation);
        this.controller = imNotificationController;
    }

    @Override // zb.i_2
    public final xb.e_2 create(Object obj, xb.e_2 continuation) {
        ShowNotificationSuspend showNotificationSuspend = new ShowNotificationSuspend(this.controller, continuation);
        // Copies the incoming number into the field that invokeSuspend reads.
        showNotificationSuspend.notificationId = ((Number) obj).intValue();
        return showNotificationSuspend;
    }

    @Override // Gb.p_2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowNotificationSuspend) create(Integer.valueOf(((Number) obj).intValue()), (xb.e_2) obj2)).invokeSuspend(tb.m_2.a);
    }

    @Override // zb.i_2
    public final Object invokeSuspend(Object obj) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(obj);
        int i = this.notificationId;
        // Signed-out sessions always get badge 0, whatever count arrived.
        if (!AuthSession.isLoggedIn()) {
            Context context = this.controller.context;
            W4.e_2.k(context, "context");
            PaymentPushHelper.setLauncherBadge(context, 0);
        } else {
            Context context2 = this.controller.context;
            // The received int is used as the badge count.
            PaymentPushHelper.setLauncherBadge(context2, i);
        }
        return tb.m_2.a;
    }
}
