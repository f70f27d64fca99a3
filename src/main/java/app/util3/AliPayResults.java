/*
 * Turns a payment SDK result map into an AliPayResult and picks a localized message for each
 * status code. parsePayResult reads the map, decides success, and calls getResultMessage for the
 * text.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import app.location2.Logger2;
import app.payment.AliPayResult;

public abstract class AliPayResults {
    /**
     * Maps a status string to a string resource. Any unlisted code, such as "1234", gives the
     * unknown-error text with that code formatted in.
     */
    public static String getResultMessage(Context context, String str) {
        String string;
        switch (str) {
            case "6001":
                string = context.getString(R.string.alipay_cancelled);
                break;
            case "6002":
                string = context.getString(R.string.alipay_network_error);
                break;
            case "5000":
                string = context.getString(R.string.alipay_repeat_order);
                break;
            case "4000":
                string = context.getString(R.string.alipay_order_failed);
                break;
            case "6004":
                string = context.getString(R.string.alipay_pending);
                break;
            case "8000":
                string = context.getString(R.string.alipay_processing);
                break;
            case "9000":
                string = context.getString(R.string.alipay_success);
                break;
            default:
                string = context.getString(R.string.alipay_unknown_error, str);
                break;
        }
        return string;
    }

    public static AliPayResult parsePayResult(Activity activity, Map map) {
        String str = "";
        try {
            // Each missing key becomes an empty string, which the status switch below treats as an
            // unlisted code.
            String str2 = (String) map.get("resultStatus");
            if (str2 == null) {
                str2 = str;
            }
            String str3 = (String) map.get("resultCode");
            if (str3 == null) {
                str3 = str;
            }
            String str4 = (String) map.get("memo");
            if (str4 == null) {
                str4 = str;
            }
            String str5 = (String) map.get("result");
            if (str5 == null) {
                str5 = str;
            }
            // The result code is read only for this log line.
            Logger2.logQuietly("AliPayManager", "Result status: " + str2 + ", Result code: " + str3);
            boolean success;
            String str6 = null;
            // Only "9000" counts as success; every listed failure code and any other value give
            // false.
            switch (str2) {
                case "6001":
                case "6002":
                case "5000":
                case "4000":
                case "8000":
                    success = false;
                    break;
                case "9000":
                    success = true;
                    break;
                default:
                    success = false;
                    break;
            }
            if (!success) {
                // On failure the status itself is kept as the error code; on success that argument
                // stays null.
                str6 = str2;
            }
            String resultMessage = getResultMessage(activity, str2);
            return new AliPayResult(str2, str5, str4, str6, resultMessage, success);
        } catch (Exception e) {
            Object[] args = new Object[1];
            String message = e.getMessage();
            if (message == null) {
                message = str;
            }
            args[0] = message;
            String messageFromException = activity.getString(R.string.alipay_parse_failed, args);
            return new AliPayResult(messageFromException);
        }
    }
}
