/*
 * Stateless NotificationCommand: every instance is equal and shares one fixed hash, so the shared
 * instance can stand for all of them.
 */
package app.im.notification;

/** 清除全部消息通知事件 */
public final class CancelAllEvent implements NotificationCommand {
    public static final CancelAllEvent instance = new CancelAllEvent();

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof CancelAllEvent) && true);
    }

    public final int hashCode() {
        return 554866942;
    }

    public final String toString() {
        return "CancelAll";
    }
}
