/*
 * Turns an expiry string into a millisecond value. A trimmed all-digit string comes back as its
 * number. Any other string is tried against the shared formats list in order, and the first one
 * that parses wins; empty or unparseable input gives null.
 */
package app.oss;

import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 过期时间解析。
 */
public abstract class ExpiryDateParser {

    /**
     * The first two patterns match a literal trailing Z and parse in UTC. The third has no Z, uses
     * the device locale and is left in the default time zone.
     */
    public static final List<SimpleDateFormat> formats;

    static {
        SimpleDateFormat isoSeconds = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        isoSeconds.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat isoMillis = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        isoMillis.setTimeZone(TimeZone.getTimeZone("UTC"));
        formats = Arrays.asList(
                isoSeconds,
                isoMillis,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        );
    }

    /**
     * 解析过期时间：纯数字原样返回，否则依次按日期格式解析为毫秒时间戳。
     */
    public static Long parseExpiry(String expiration) {
        String value = StringsKt.trim((CharSequence) expiration).toString();
        if (value.length() == 0) {
            return null;
        }

        // Digits are not converted: "  1700 " trims to "1700" and returns 1700.
        Number epoch = StringsKt.toLongOrNull(value);
        if (epoch != null) {
            return epoch.longValue();
        }

        // The SimpleDateFormat instances are shared and hold mutable parse state, so they are only
        // used while this lock is held.
        synchronized (formats) {
            for (SimpleDateFormat df : formats) {
                try {
                    Date date = df.parse(value);
                    if (date != null) {
                        return date.getTime();
                    }
                } catch (Throwable e) {
                    // 解析失败则尝试下一个格式
                }
            }
        }

        return null;
    }
}
