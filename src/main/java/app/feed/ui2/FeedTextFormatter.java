/*
 * Formats feed text. formatCount abbreviates large counts in units of 万. formatRelativeTime parses
 * a timestamp with parseDateMillis and turns it into a relative label, a plain date, or a fallback
 * taken from the raw text.
 */
package app.feed.ui2;

import kotlin.math.MathKt;
import runtime.ListUtils;
import hashing.HashUtils;
import text.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 动态文本格式化工具类。
 * <p>
 * 提供时间相对格式化、数字格式化等辅助功能。
 */
public abstract class FeedTextFormatter {

    /**
     * parseDateMillis tries these in this order. SimpleDateFormat.parse may stop before the end of
     * the text, so each seconds pattern comes before its minute-only twin to keep the seconds.
     */
    public static final List dateFormatPatterns = ListUtils.listOf(new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm"}
    );


    /**
     * 格式化数字（万为单位）
     */
    public static String formatCount(int count) {
        if (count < 10000) return String.valueOf(count);
        // Rounds to one decimal place of 万. 12345 gives round(12.345) = 12, then 1.2, shown as
        // "1.2万"; 20000 gives 2.0, shown as "2万".
        double wan = MathKt.roundToInt((double) count / 10000 * 10) / 10.0;
        return wan == (long) wan
            ? String.format(Locale.getDefault(), "%.0f万", wan)
            : String.format(Locale.getDefault(), "%.1f万", wan);
    }

    /**
     * 相对时间格式化（如：刚刚、5分钟前、1小时前）。
     */
    public static String formatRelativeTime(String timeText) {
        String raw = timeText != null ? StringUtils.trim(timeText).toString() : null;
        if (raw == null) {
            raw = "";
        }
        if (raw.length() == 0) {
            return "";
        }
        Long timestamp = parseDateMillis(raw);
        if (timestamp != null) {
            long diff = System.currentTimeMillis() - timestamp.longValue();
            // A time in the future gets the same fallback as unparseable text.
            if (diff < 0) {
                String last = StringUtils.substringAfterLast(raw, ':');
                return StringUtils.isBlank(last) ? raw : last;
            }
            long diffMinutes = diff / 60000L;
            if (diffMinutes < 1) {
                return "刚刚";
            }
            if (diffMinutes < 60) {
                return HashUtils.formatWithSuffix(diffMinutes, "分钟前");
            }
            if (diffMinutes < 1440) {
                // Hours use integer division, so 90 minutes shows as 1 hour.
                return HashUtils.formatWithSuffix(diffMinutes / (long) 60, "小时前");
            }
            // 超过 24 小时，不再显示相对时间
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timestamp.longValue()));
        }
        String last = StringUtils.substringAfterLast(raw, ':');
        return StringUtils.isBlank(last) ? raw : last;
    }

    public static Long parseDateMillis(String value) {
        Iterator it = dateFormatPatterns.iterator();
        while (it.hasNext()) {
            String pattern = (String) it.next();
            try {
                Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(value);
                // Returns on the first pattern that parses. An exception just moves on to the next
                // pattern, and null comes back when none fit.
                return date != null ? date.getTime() : null;
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
