/*
 * Value pair of a notification event and a long message token, with equality and hash taken over
 * both fields.
 */
package app.im.notification;

import com.ixrivel.service.im.api.ImMessageNotificationEvent;

public final class ActiveNotificationState {
    public final ImMessageNotificationEvent event;
    public final long msgToken;

    public ActiveNotificationState(ImMessageNotificationEvent imMessageNotificationEvent, long j) {
        // The event must be non-null, while the token may be any long.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imMessageNotificationEvent, "event");
        this.event = imMessageNotificationEvent;
        this.msgToken = j;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActiveNotificationState)) {
            return false;
        }
        ActiveNotificationState other = (ActiveNotificationState) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.event, other.event) && this.msgToken == other.msgToken;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is the event hash times 31 plus the token's Long hash. For example, event hash
        // 2 and token 5 give 62 + 5 = 67.
        return Long.hashCode(this.msgToken) + (this.event.hashCode() * 31);
    }

    public final String toString() {
        return "ActiveNotificationState(event=" + this.event + ", msgToken=" + this.msgToken + ")";
    }
}
