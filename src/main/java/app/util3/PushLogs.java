/*
 * Formats a push NotificationMessage as a labelled multi-line dump and logs it. It then logs the
 * message's non-blank extras and its toString separately. Each field is written as name=value
 * followed by a newline, and null strings are shown as empty.
 */
package app.util3;

import app.location2.Logger2;
import cn.jpush.android.api.NotificationMessage;
import text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public abstract class PushLogs {
    public static final void logNotification(String str, NotificationMessage msg) {
        // A null message fails fast here, while a null label is allowed and prints as "null" in
        // the header.
        Intrinsics.checkNotNullParameter(msg, "message");
        StringBuilder sb = new StringBuilder();
        sb.append("── JPush " + str + " ──");
        sb.append('\n');
        sb.append("msgId=" + msg.msgId);
        sb.append('\n');
        sb.append("notificationId=" + msg.notificationId);
        sb.append('\n');
        String str2 = msg.notificationTitle;
        // A null title prints as a bare "title=" line.
        StringBuilder sbU = sb.append("title=".concat(str2 == null ? "" : str2));
        sbU.append('\n');
        String str3 = msg.notificationContent;
        StringBuilder sbU2 = sb.append("content=".concat(str3 == null ? "" : str3));
        sbU2.append('\n');
        String str4 = msg.notificationChannelId;
        StringBuilder sbU3 = sb.append("channelId=".concat(str4 == null ? "" : str4));
        sbU3.append('\n');
        String str5 = msg.notificationCategory;
        StringBuilder sbU4 = sb.append("category=".concat(str5 == null ? "" : str5));
        sbU4.append('\n');
        StringBuilder sbU5 = sb.append("type=" + msg.notificationType);
        sbU5.append('\n');
        StringBuilder sbU6 = sb.append("style=" + msg.notificationStyle);
        sbU6.append('\n');
        StringBuilder sbU7 = sb.append("importance=" + msg.notificationImportance);
        sbU7.append('\n');
        StringBuilder sbU8 = sb.append("priority=" + msg.notificationPriority);
        sbU8.append('\n');
        StringBuilder sbU9 = sb.append("alertType=" + msg.notificationAlertType);
        sbU9.append('\n');
        sb.append("displayForeground=" + msg.displayForeground);
        sb.append('\n');
        sb.append("targetEvent=" + msg.notificationTargetEvent);
        sb.append('\n');
        int i = msg.platform;
        // Platform codes 0 to 6 and 8 map to fixed vendor labels. Code 7, negative codes and
        // anything above 8 print as "unknown", giving for example "platform=7 (unknown)".
        String str6 = i != 0 ? i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 8 ? "unknown" : "fcm" : "asus" : "vivo" : "oppo" : "meizu" : "huawei" : "xiaomi" : "jpush";
        sb.append("platform=" + i + " (" + str6 + ")");
        sb.append('\n');
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        // Trimming the end drops the final newline before the block is logged.
        Logger2.log(StringUtils.trimEnd(string).toString());
        String str7 = msg.notificationExtras;
        if (str7 != null) {
            String string2 = StringUtils.trim(str7).toString();
            // Extras that are blank after trimming count as absent and are not logged.
            if (string2 != null && string2.length() <= 0) {
                string2 = null;
            }
            if (string2 != null) {
                Logger2.logField("AcmePush", "notificationExtras", string2);
            }
        }
        // The raw toString is logged last, whatever the extras held.
        Logger2.log("toString=" + msg);
    }
}
