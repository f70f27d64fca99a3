/*
 * Holds the context and the unread-count dependency for message notifications, and owns a
 * background coroutine scope for their work.
 */
package app.im.notification;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/** 消息通知控制器 */
public final class ImNotificationController {

    public final Context context;
    public final CoroutineScope scope;
    public boolean started;

    public final ImNotificationDependencies unreadObserver;

    public ImNotificationController(Context context, ImNotificationDependencies imPublicMainUnreadObserver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imPublicMainUnreadObserver, "imPublicMainUnreadObserver");
        this.context = context;
        this.unreadObserver = imPublicMainUnreadObserver;
        // SupervisorJob keeps one failed child from cancelling the others, work runs on the IO
        // dispatcher, and the added handler receives uncaught exceptions.
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()).plus(new ImCoroutineExceptionHandler(0)));
    }
}
