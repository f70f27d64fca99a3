/*
 * Suspend lambda that sets the launcher badge through PaymentPushHelper. The badge gets the number
 * passed in when the session is logged in, and 0 otherwise. create stores that number in a fresh
 * instance for each call, and invoke runs the body right away without suspending.
 */
package app.im.notification;

import android.content.Context;

import app.payment.PaymentPushHelper;
import app.util3.AuthSession;

public final class ShowNotificationSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public int notificationId;
    public final /* synthetic */ ImNotificationController controller;

    public ShowNotificationSuspend(ImNotificationController imNotificationController, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = imNotificationController;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ShowNotificationSuspend showNotificationSuspend = new ShowNotificationSuspend(this.controller, continuation);
        // Accepts any Number and keeps its int value, so a Long argument is narrowed to int.
        showNotificationSuspend.notificationId = ((Number) obj).intValue();
        return showNotificationSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowNotificationSuspend) create(Integer.valueOf(((Number) obj).intValue()), (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed as the resume value is rethrown before the badge changes.
        kotlin.ResultKt.throwOnFailure(obj);
        int i = this.notificationId;
        // When logged out, the badge is set to 0 whatever number was passed. For example, passing
        // 5 while logged out still sets 0.
        if (!AuthSession.isLoggedIn()) {
            Context context = this.controller.context;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            PaymentPushHelper.setLauncherBadge(context, 0);
        } else {
            Context context2 = this.controller.context;
            PaymentPushHelper.setLauncherBadge(context2, i);
        }
        return kotlin.Unit.INSTANCE;
    }
}
