package app.im.notification;

import android.content.Context;

import Pb.K_2;

import Q4.n5_2;
import Q4.p5_2;
import Q4.z5_2;

/** 消息通知控制器 */
public final class ImNotificationController {

    /**
     * Scope for notification coroutines, created once per controller.
     */
    public final Context context;
    public final Ub.e_2 scope;
    public boolean started;

    public final ImNotificationDependencies unreadObserver;

    public ImNotificationController(Context context, ImNotificationDependencies imPublicMainUnreadObserver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imPublicMainUnreadObserver, "imPublicMainUnreadObserver");
        this.context = context;
        this.unreadObserver = imPublicMainUnreadObserver;
        // Handler kind 0 is attached here, so uncaught failures in this scope's coroutines go to
        // it.
        this.scope = z5_2.a(p5_2.f(n5_2.a(), K_2.b).u(new ImCoroutineExceptionHandler(0)));
    }
}
