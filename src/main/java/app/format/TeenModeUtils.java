/*
 * Teen-mode state and messages, read from the shared preferences in AppHelper.prefs.
 * isTeenModeEnabled gates the other methods: with it off, currentRestriction returns null and
 * defaultHomeTab uses the saved home tab. With it on, currentRestriction first rolls the usage
 * counter over to today, then returns the daily-limit, curfew or content-restriction reason, and
 * restrictionMessage turns such a reason into display text. Each method that reads prefs throws if
 * they have not been set up yet.
 */
package app.format;

import kotlin.NoWhenBranchMatchedException;
import app.location2.AppHelper;
import kotlin.jvm.internal.Intrinsics;
import app.ui.scale.DialogAction;
import app.util3.AndroidUtils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

public abstract class TeenModeUtils
{
    public static final Set mainTabPaths;
    public static final Set minePath;

    static {
        AndroidUtils.setOf("/im/main", "/feed/main", "/mall/main", "/user/mine");
        mainTabPaths = AndroidUtils.setOf("/im/main", "/feed/main", "/mall/main");
        minePath = AndroidUtils.singletonSet("/user/mine");
    }

    public static String restrictionMessage(Context context, AlipayPayContinuation reason) {
        String string;
        Intrinsics.checkNotNullParameter(context, "context");
        // -1 marks a null reason and gives the empty string. Slots 1 to 3 each pick a string, and
        // a constant left at 0 in ReasonSwitchMap reaches the throw below.
        int result = reason == null ? -1 : ReasonSwitchMap.INSTANCE[reason.ordinal()];
        if (result != -1) {
            int resId;
            if (result == 1) {
                resId = 2131951998;
            } else if (result == 2) {
                resId = 2131951999;
            } else if (result == 3) {
                resId = 2131952000;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            string = context.getString(resId);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        } else {
            string = "";
        }
        return string;
    }

    public static String defaultHomeTab() {
        if (isTeenModeEnabled()) {
            return "/user/mine";
        }
        SharedPreferences sharedPreferences = AppHelper.prefs;
        if (sharedPreferences == null) {
            // This call throws, so the null assignment after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            sharedPreferences = null;
        }
        // A stored null and a missing key both end up as the empty string.
        String savedTab = sharedPreferences.getString("default_home_main_tab", "");
        if (savedTab == null) {
            savedTab = "";
        }
        DialogAction homeTab;
        // Only the exact value /im/main selects IM; any other value, the empty string included,
        // falls back to FEED.
        if (Intrinsics.areEqual(savedTab, "/im/main")) {
            homeTab = DialogAction.IM;
        } else {
            Intrinsics.areEqual(savedTab, "/feed/main");
            homeTab = DialogAction.FEED;
        }
        // The enum is mapped back to a route by ordinal: 0 gives /feed/main, 1 gives /im/main, and
        // any other ordinal throws.
        int ordinal = homeTab.ordinal();
        if (ordinal == 0) {
            return "/feed/main";
        }
        if (ordinal != 1) {
            throw new NoWhenBranchMatchedException();
        }
        return "/im/main";
    }

    public static AlipayPayContinuation currentRestriction() {
        if (!isTeenModeEnabled()) {
            return null;
        }
        // Dates are compared as yyyy-MM-dd strings in the default locale and time zone, so the day
        // rolls over at local midnight.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        simpleDateFormat.format(date);
        Intrinsics.checkNotNullExpressionValue(simpleDateFormat.format(date), "format(...)");
        // A new day resets the usage counter
        if (!Intrinsics.areEqual(AppHelper.getTeenModeUsageDate(""), simpleDateFormat.format(date))) {
            // Today's date and zero usage are stored before the limit check, so the first call of
            // a new day always sees 0 ms.
            AppHelper.putStringPref("teen_mode_usage_date", simpleDateFormat.format(date));
            AppHelper.putLongPref("teen_mode_usage_ms", 0L);
        }
        SharedPreferences sharedPreferences = AppHelper.prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            sharedPreferences = null;
        }
        // Daily limit of 40 minutes
        if (sharedPreferences.getLong("teen_mode_usage_ms", 0L) >= 2400000L) {
            // 2,400,000 ms is 40 × 60 × 1000, and usage exactly at that value is already blocked.
            // This check wins over curfew, so at 23:00 with the limit reached the result is
            // DAILY_LIMIT.
            return AlipayPayContinuation.DAILY_LIMIT;
        }
        Calendar calendar = Calendar.getInstance();
        // Field 11 is Calendar.HOUR_OF_DAY (0 to 23). Hours 22, 23 and 0 to 5 give CURFEW, and 6
        // to 21 give CONTENT_RESTRICTED, so with teen mode on the result is never null.
        int i = calendar.get(11);
        // Curfew from 22:00 to 06:00
        return 22 <= i || i < 6 ? AlipayPayContinuation.CURFEW : AlipayPayContinuation.CONTENT_RESTRICTED;
    }

    public static boolean isTeenModeEnabled() {
        SharedPreferences sharedPreferences = AppHelper.prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            sharedPreferences = null;
        }
        // A missing key counts as disabled.
        return sharedPreferences.getBoolean("teen_mode_enabled", false);
    }
}
