package app.util3;

import android.content.Context;

import text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public abstract class SafeDisplayName {
    /**
     * Returns the trimmed name, or a string resource in its place. A null or blank name uses the
     * caller's defaultResId. A name containing the Chinese keyword, or "stock", "inventory" or
     * "insufficient" in any case, is replaced by one fixed resource instead.
     */
    public static String resolveNameOrDefault(int defaultResId, String str, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String trimmed;
        if (str != null) {
            trimmed = StringUtils.trim(str).toString();
        } else {
            trimmed = null;
        }
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() != 0) {
            String trimmed2 = StringUtils.trim(trimmed).toString();
            if (trimmed2 == null) {
                trimmed2 = "";
            }
            if (trimmed2.length() == 0) {
                return trimmed;
            }
            boolean hasInventoryKeyword = StringUtils.contains(trimmed2, "库存", false);
            if (hasInventoryKeyword) {
                defaultResId = 2131953571;
            } else {
                // Locale.ROOT keeps the matching independent of the device locale. Under a Turkish
                // locale, for example, "INSUFFICIENT" would lowercase to a dotless i and fail to
                // match.
                String lowerCase = trimmed2.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                boolean hasStockKeyword = StringUtils.contains(lowerCase, "stock", false);
                if (hasStockKeyword) {
                    defaultResId = 2131953571;
                } else {
                    String lowerCase2 = trimmed2.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                    boolean hasInventoryKeyword2 = StringUtils.contains(lowerCase2, "inventory", false);
                    if (hasInventoryKeyword2) {
                        defaultResId = 2131953571;
                    } else {
                        String lowerCase3 = trimmed2.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                        boolean hasInsufficientKeyword = StringUtils.contains(lowerCase3, "insufficient", false);
                        if (hasInsufficientKeyword) {
                            defaultResId = 2131953571;
                        } else {
                            return trimmed;
                        }
                    }
                }
            }
        }
        String str2 = context.getString(defaultResId);
        Intrinsics.checkNotNullExpressionValue(str2, "getString(...)");
        return str2;
    }
}
