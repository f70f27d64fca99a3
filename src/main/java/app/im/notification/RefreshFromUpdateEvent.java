/*
 * NotificationCommand carrying one conversation update. Equality and hash follow the update alone,
 * so commands built from equal updates match.
 */
package app.im.notification;

import com.ixrivel.service.im.api.ConversationUpdateEvent;

/** 会话更新事件触发刷新事件 */
public final class RefreshFromUpdateEvent implements NotificationCommand {

    public final ConversationUpdateEvent update;

    /**
     * hashCode dereferences the update directly, so it must be non-null for hashing or hashed
     * collections to work.
     */
    public RefreshFromUpdateEvent(ConversationUpdateEvent update) {
        this.update = update;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshFromUpdateEvent)) {
            return false;
        }
        Object other = obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.update, ((RefreshFromUpdateEvent) other).update);
    }

    public final int hashCode() {
        return this.update.hashCode();
    }

    public final String toString() {
        return "RefreshFromUpdate(update=" + this.update + ")";
    }
}
