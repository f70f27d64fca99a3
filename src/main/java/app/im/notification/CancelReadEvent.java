/*
 * NotificationCommand wrapping one conversation update. Two commands are equal when their updates
 * are equal, and the hash is the update's hash.
 */
package app.im.notification;

import com.ixrivel.service.im.api.ConversationUpdateEvent;

/** 已读后取消消息通知事件 */
public final class CancelReadEvent implements NotificationCommand {

    public final ConversationUpdateEvent update;

    /**
     * hashCode calls the update directly, so the update must not be null.
     */
    public CancelReadEvent(ConversationUpdateEvent update) {
        this.update = update;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelReadEvent)) {
            return false;
        }
        Object other = obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.update, ((CancelReadEvent) other).update);
    }

    public final int hashCode() {
        return this.update.hashCode();
    }

    public final String toString() {
        return "CancelRead(update=" + this.update + ")";
    }
}
