/*
 * NotificationCommand carrying one message notification event. Equal events give equal commands
 * with the same hash.
 */
package app.im.notification;

import com.ixrivel.service.im.api.ImMessageNotificationEvent;

/** 展示消息通知事件 */
public final class ShowEvent implements NotificationCommand {

    public final ImMessageNotificationEvent event;

    public ShowEvent(ImMessageNotificationEvent event) {
        // Unlike the update-based commands, this one rejects a null event at construction.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        this.event = event;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowEvent)) {
            return false;
        }
        Object other = obj;
        // Compares events with their own equals, so distinct but equal event objects count as the
        // same command.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.event, ((ShowEvent) other).event);
    }

    public final int hashCode() {
        return this.event.hashCode();
    }

    public final String toString() {
        return "Show(event=" + this.event + ")";
    }
}
