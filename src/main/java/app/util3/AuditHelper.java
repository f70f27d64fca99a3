/*
 * Helpers for a system-notification list screen: they open an order-detail route, turn an item's
 * link parameters into an audit verdict, and show an error toast. Audit parsing reads
 * item.linkParams through firstNonBlankValue, first from four result-style keys and then from the
 * passed key. It yields TRUE, FALSE, or null when nothing is recognised.
 */
package app.util3;

import app.location2.ToastHelper;
import app.systemnotify.SystemNotifyItem;
import com.alibaba.android.arouter.facade.Postcard;
import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListActivity;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.Locale;
import kotlin.text.StringsKt;
import com.alibaba.android.arouter.launcher.ARouter;

public abstract class AuditHelper {
    public static void navigateToOrderDetail(SystemNotifyListActivity activity, String orderNo, Long shopId, int bizType) {
        ARouter.getInstance().getClass();
        // Builds the "/mall/order/detail" route with order_no and biz_type. shop_id is added only
        // for a non-null shopId, then navigation starts from the given activity.
        Postcard postcard = ARouter.getInstance().build("/mall/order/detail").withString("order_no", orderNo).withInt("biz_type", bizType);
        if (shopId != null) {
            postcard.withLong("shop_id", shopId.longValue());
        }
        postcard.navigation(activity);
    }

    /**
     * Keys are tried in order. A null value, or one that is empty after StringsKt.trim, moves on to the
     * next key. The result is null when no key gives a value.
     */
    public static String firstNonBlankValue(SystemNotifyItem item, String... keys) {
        for (String key : keys) {
            // Each value is cast to String, so a non-String entry in linkParams throws
            // ClassCastException.
            String rawValue = (String) item.linkParams.get(key);
            if (rawValue != null) {
                String trimmed = StringsKt.trim(rawValue).toString();
                if (trimmed == null || trimmed.length() <= 0) {
                    trimmed = null;
                }
                if (trimmed != null) {
                    return trimmed;
                }
            }
        }
        return null;
    }

    public static Boolean parseAuditResult(SystemNotifyItem item) {
        // Only the first non-blank of these four keys is examined. For example, result "pending"
        // with status "pass" yields no verdict here, because status is never read once result has
        // a value.
        String result = firstNonBlankValue(item, "result", "auditResult", "status", "verifyResult");
        if (result != null) {
            // Lowercasing with Locale.ROOT makes the match case-insensitive and independent of
            // device language. A value of " Approved " is trimmed, becomes "approved" and returns
            // TRUE.
            String lowerCase = result.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            switch (lowerCase) {
                case "success":
                    return Boolean.TRUE;
                case "accept":
                    return Boolean.TRUE;
                case "denied":
                    return Boolean.FALSE;
                case "failed":
                    return Boolean.FALSE;
                case "reject":
                    return Boolean.FALSE;
                case "approve":
                    return Boolean.TRUE;
                case "0":
                    return Boolean.FALSE;
                case "1":
                    return Boolean.TRUE;
                case "fail":
                    return Boolean.FALSE;
                case "pass":
                    return Boolean.TRUE;
                case "true":
                    return Boolean.TRUE;
                case "false":
                    return Boolean.FALSE;
                case "refused":
                    return Boolean.FALSE;
                case "approved":
                    return Boolean.TRUE;
                default:
                    break;
            }
        }
        // Reached when no result-style key has a value, or its value is not one of the listed
        // words.
        String passedValue = firstNonBlankValue(item, "passed");
        if (passedValue != null) {
            Boolean passed;
            // An exact, case-sensitive comparison with "true" and "false" comes first; anything
            // else goes to the lowercase switch.
            if (Intrinsics.areEqual(passedValue, "true")) {
                passed = Boolean.TRUE;
            } else {
                passed = Intrinsics.areEqual(passedValue, "false") ? Boolean.FALSE : null;
            }
            if (passed != null) {
                return passed;
            }
            String lowerCase = passedValue.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            // Switches on String.hashCode, where 48, 49, 3521 and 119527 are the hashes of "0",
            // "1", "no" and "yes", then confirms with equals. For example, "YES" lowercases to
            // "yes" and returns TRUE, while any other text ends in null.
            switch (lowerCase.hashCode()) {
                case 48:
                    if (lowerCase.equals("0")) {
                        return Boolean.FALSE;
                    }
                    break;
                case 49:
                    if (lowerCase.equals("1")) {
                        return Boolean.TRUE;
                    }
                    break;
                case 3521:
                    if (lowerCase.equals("no")) {
                        return Boolean.FALSE;
                    }
                    break;
                case 119527:
                    if (lowerCase.equals("yes")) {
                        return Boolean.TRUE;
                    }
                    break;
            }
        }
        return null;
    }

    public static void showErrorToast(SystemNotifyListActivity activity) {
        WeakReference toastRef = ToastHelper.currentToast;
        // Shows a fixed string resource through ToastHelper.showMessage in the given activity.
        String string = activity.getString(2131953343);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ToastHelper.showMessage(activity, string);
    }
}
