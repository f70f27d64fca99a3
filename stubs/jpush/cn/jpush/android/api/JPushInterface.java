// Stand-in for JPush's cn.jpush.android.api.JPushInterface (JPush SDK, served by no registry): the SDK's
// static entry. Here no push service runs: nothing registers, so the registration id is empty and the
// notification calls have nothing of JPush's to act on.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setBadgeNumber(Context context, int number) {
    }

    public static void clearNotificationById(Context context, int notificationId) {
    }

    public static void clearAllNotifications(Context context) {
    }
}
