/*
 * Dismisses one message notification, dismisses all of them, or publishes a new one for the
 * coordinator. A single dismissal goes through MessageNotifier with the coordinator's context.
 * Dismissing all clears MessageNotifier's two tracking collections, the system notifications and
 * the push SDK's notifications. Publishing hands the event to a forwarder on the coordinator's
 * scope.
 */
package app.im.notification;

import android.content.Context;

import Q4.U5_2;

import cn.jpush.android.api.JPushInterface;

import com.ixrivel.service.im.api.ImMessageNotificationDismiss;
import com.ixrivel.service.im.api.ImMessageNotificationDismissAll;
import com.ixrivel.service.im.api.ImMessageNotificationEvent;
import com.ixrivel.service.im.api.ImMessageNotificationPublisher;

import androidx.core.app.NotificationManagerCompat;

/** 处理消息通知的关闭与发布 */
public final class NotificationDismissHandler implements ImMessageNotificationDismiss, ImMessageNotificationDismissAll, ImMessageNotificationPublisher {

    public final ImNotificationCoordinator owner;

    public NotificationDismissHandler(ImNotificationCoordinator owner) {
        this.owner = owner;
    }

    @Override
    public final void dismiss(String conversationId, int notificationId) {
        ImNotificationCoordinator coordinator = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coordinator, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        MessageNotifier.cancelNotification(notificationId, conversationId, coordinator.context);
    }

    @Override
    public final void dismissAll() {
        ImNotificationCoordinator coordinator = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coordinator, "this$0");
        Context context = coordinator.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Both tracking collections are emptied first, then every notification this app posted is
        // cancelled through NotificationManagerCompat.
        MessageNotifier.lastNotifications.clear();
        MessageNotifier.notificationIds.clear();
        NotificationManagerCompat.from(context).cancelAll();
        // Any throwable from the push SDK is wrapped and dropped, so dismissAll does not throw
        // once the local cancel has happened.
        try {
            JPushInterface.clearAllNotifications(context.getApplicationContext());
        } catch (Throwable e) {
            kotlin.ResultKt.createFailure(e);
        }
    }

    @Override
    public final void publish(ImMessageNotificationEvent event) {
        ImNotificationCoordinator coordinator = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coordinator, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        ImMessageNotificationForwarder forwarder = new ImMessageNotificationForwarder(coordinator);
        // Passes the coordinator's scope and a lambda that forwards this event through a forwarder
        // created anew for each publish.
        U5_2.i(coordinator.scope, null, 0, (kotlin.jvm.functions.Function2) (scope, continuation) -> forwarder.forward(event, (kotlin.coroutines.Continuation) continuation), 3);
    }
}
