/*
 * Turns a server time string into a short conversation timestamp. formatImTime parses the text to
 * epoch millis once, and if that is positive, formatByDiff picks a form from the day difference to
 * now. Today gives HH:mm, one day gives a resource wrapping HH:mm, and two to seven days give the
 * bare weekday name. Anything else gives a month/day resource, or year/month/day for another year;
 * unparseable text is returned unchanged.
 */
package app.chat.time;

import app.util3.DateUtils2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.ixrivel.service.im.remote.dto.ImRemoteTimeParseKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * IM 时间格式化。
 */
public final class ImTimeFormatter {

    /**
     * Both formatters are built once at class load with the default locale and are reused by every
     * call.
     */
    public static final SimpleDateFormat timeFormat =
            new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat weekdayFormat =
            new SimpleDateFormat("EEEE", Locale.getDefault());

    /**
     * 格式化会话时间。
     *
     * @param context 上下文。
     * @param rawTime 接口返回的时间字符串。
     * @return 格式化后的时间文本，无法解析时返回原文。
     */
    public static String formatImTime(Context context, String rawTime) {
        long dateTimeMillis;
        long now = System.currentTimeMillis();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(rawTime, "rawTime");
        // Parse once, then render all display strategies from the same base millis.
        dateTimeMillis = ImRemoteTimeParseKt.parseImDateTimeToMillis(rawTime);
        // A zero or negative parse result counts as a failure, and the raw string is returned
        // instead.
        return dateTimeMillis > 0L
                ? formatByDiff(context, dateTimeMillis, now)
                : rawTime;
    }

    private static String formatByDiff(Context context, long timeMillis, long now) {
        int dayDiff = DateUtils2.dayDifference(timeMillis, now);
        String timeText = timeFormat.format(new Date(timeMillis));
        // The calendar is built up front but read only by the two month/day branches.
        Calendar calendar = DateUtils2.toCalendar(timeMillis);
        if (dayDiff == 0) {
            Intrinsics.checkNotNull(timeText);
            return timeText;
        }
        if (dayDiff == 1) {
            String string = context.getString(2131952594, timeText);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        // This range shows only the weekday name, with no time attached.
        if (2 <= dayDiff && dayDiff < 8) {
            String weekday = weekdayFormat.format(new Date(timeMillis));
            Intrinsics.checkNotNullExpressionValue(weekday, "format(...)");
            return weekday;
        }
        if (!DateUtils2.isSameYear(timeMillis, now)) {
            // Calendar months are zero-based, hence +1; e.g. a timestamp in January passes month
            // 1.
            String string2 = context.getString(
                    2131952888,
                    Integer.valueOf(calendar.get(1)),
                    Integer.valueOf(calendar.get(2) + 1),
                    Integer.valueOf(calendar.get(5)));
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            return string2;
        }
        String string3 = context.getString(
                2131952889,
                Integer.valueOf(calendar.get(2) + 1),
                Integer.valueOf(calendar.get(5)));
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        return string3;
    }
}
