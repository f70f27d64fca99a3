package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Builds the IM message channel. */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    /** Messages are heads-up notifications, so the channel has high importance. */
    public static NotificationChannel create(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }
}
