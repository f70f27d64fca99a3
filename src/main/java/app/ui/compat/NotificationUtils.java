/*
 * Thin static wrappers, each making a single platform call with fixed arguments. They cover
 * notification-channel setup, bitmap decode options, one-shot vibration and starting a foreground
 * service.
 */
package app.ui.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.VibrationEffect;

public abstract class NotificationUtils {

    public static void enableBypassDnd(NotificationChannel channel) {
        channel.setBypassDnd(true);
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        // Clears a field the decoder fills in, so a reused Options object does not keep the
        // previous value.
        options.outConfig = null;
    }

    public static void setLockscreenPublic(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // Looks up the same fixed channel id that createAvailabilityChannel uses;
        // NotificationManager returns null if that channel was never created.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String playConnection) {
        // The caller's text becomes the user-visible channel name; importance is fixed at high.
        return new NotificationChannel("com.google.android.gms.availability", playConnection, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createPictureChannel(String CHANNEL_ID, int mNotificationImportance) {
        // The caller's value becomes the channel id, while the fixed package-style string becomes
        // the user-visible channel name.
        return new NotificationChannel(CHANNEL_ID, "com.luck.picture.lib", mNotificationImportance);
    }

    public static void isBypassDnd(NotificationChannel channel) {
        channel.canBypassDnd();
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static VibrationEffect oneShotVibration() {
        // A single 100 ms pulse; -1 asks for the device's default amplitude.
        return VibrationEffect.createOneShot(100L, -1);
    }

    public static void setLightColorBlue(NotificationChannel channel) {
        // -16776961 is the packed ARGB int 0xFF0000FF, fully opaque blue.
        channel.setLightColor(-16776961);
    }

    public static void startForegroundService(Context context, Intent newIntent) {
        // The started service must call startForeground shortly after starting, or the system
        // stops it with an error.
        context.startForegroundService(newIntent);
    }
}
