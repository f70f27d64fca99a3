/*
 * Posts one prepared notification and logs the outcome. When run, it can first cancel the existing
 * notification under the same id, then posts. On success it logs the id, conversation, sequence, a
 * preview cut to 24 characters and the follow-up flag. A failure is caught and logged with its
 * message instead of being thrown.
 */
package app.im.notification;

import android.app.Notification;
import android.content.Context;

import app.location2.Logger2;

import com.ixrivel.service.im.api.ImMessageNotificationEvent;

import androidx.core.app.NotificationManagerCompat;

/** 通知投递任务 */
public final class NotificationPostTask implements Runnable {

    public final /* synthetic */ Context context;
    /**
     * When true, the notification with the same id and no tag is cancelled before the new one is
     * posted.
     */
    public final /* synthetic */ boolean followUp;
    public final /* synthetic */ int notificationId;
    public final /* synthetic */ Notification notification;
    public final /* synthetic */ ImMessageNotificationEvent event;
    /**
     * Used only in the success log line.
     */
    public final /* synthetic */ long sequence;

    public /* synthetic */ NotificationPostTask(Context context, boolean followUp, int notificationId, Notification notification, ImMessageNotificationEvent imMessageNotificationEvent, long sequence) {
        this.context = context;
        this.followUp = followUp;
        this.notificationId = notificationId;
        this.notification = notification;
        this.event = imMessageNotificationEvent;
        this.sequence = sequence;
    }

    @Override
    public final void run() {
        Object result;
        Context context = this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
        Notification notification = this.notification;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notification, "$notification");
        ImMessageNotificationEvent imMessageNotificationEvent = this.event;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imMessageNotificationEvent, "$event");

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        boolean followUp = this.followUp;
        int id = this.notificationId;
        if (followUp) {
            // The null tag matches the tag-less notify call below, so the cancel targets the same
            // notification.
            notificationManager.cancel(null, id);
        }
        // Any throwable from notify is kept as a Result failure instead of propagating out of run.
        try {
            notificationManager.notify(id, notification);
            result = kotlin.Unit.INSTANCE;
        } catch (Throwable t) {
            result = kotlin.ResultKt.createFailure(t);
        }
        if (!(result instanceof kotlin.Result.Failure)) {
            kotlin.Unit unit = (kotlin.Unit) result;
            String conversationId = imMessageNotificationEvent.getConversationId();
            // For example, a 30-character preview logs only its first 24 characters, while shorter
            // previews are logged whole.
            String preview = kotlin.text.StringsKt.take(imMessageNotificationEvent.getPreview(), 24);
            StringBuilder builder = cn.jpush.android.ac.g_2.n("posted id=", id, " conv=", conversationId, " seq=");
            cn.jpush.android.ac.g_2.y(builder, this.sequence, " preview=", preview);
            builder.append(" followUp=");
            builder.append(followUp);
            Logger2.logQuietly("ImMessageNotification", builder.toString());
        }
        Throwable exception = tb.g_2.a(result);
        if (exception != null) {
            String conversationId2 = imMessageNotificationEvent.getConversationId();
            String message = exception.getMessage();
            // A null exception message becomes empty text, so the line ends right after
            // "conv=<id>: ".
            if (message == null) {
                message = "";
            }
            String failure = "post failed conv=" + conversationId2 + ": " + message;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(failure, "message");
            Logger2.logQuietly("ImMessageNotification", failure);
        }
    }
}
