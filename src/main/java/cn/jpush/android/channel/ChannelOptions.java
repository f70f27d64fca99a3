package cn.jpush.android.channel;

import android.app.NotificationChannel;

/** Alert options set on the message channel once its sound is chosen (app.location2.AppHelper). */
public final class ChannelOptions {
    private ChannelOptions() {
    }

    /** A channel with a sound also vibrates. */
    public static void applySoundOptions(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /** A silent channel does not vibrate either. */
    public static void applySilentOptions(NotificationChannel channel) {
        channel.enableVibration(false);
    }
}
