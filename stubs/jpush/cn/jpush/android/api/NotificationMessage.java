// Stand-in for JPush's cn.jpush.android.api.NotificationMessage (JPush SDK, served by no registry): the
// notification a push delivered, as the SDK hands it to JPushMessageReceiver; only the fields the app reads.
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public int notificationType;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
    public int notificationAlertType;
    public int notificationStyle;
    public String notificationCategory;
    public int notificationPriority;
    public int notificationImportance;
    public String notificationChannelId;
    public String notificationTargetEvent;
    public String displayForeground;
    public byte platform;
}
