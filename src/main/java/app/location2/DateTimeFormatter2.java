/*
 * Builds a display time for an item. A non-blank preset text is returned as given. Otherwise a
 * date string is parsed to epoch milliseconds and formatted, leaving out the year when it falls in
 * the current year.
 */
package app.location2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import text.StringUtils;

public final class DateTimeFormatter2 {
    public static final SimpleDateFormat shortFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat longFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public static final String displayTime(String str, String dateText) {
        long currentTimeMillis = System.currentTimeMillis();
        if (str != null) {
            // Preset text is trimmed first, so text that is blank after trimming falls through to
            // parsing dateText.
            String obj = StringUtils.trim(str).toString();
            if (obj != null) {
                if (obj.length() <= 0) obj = null;
                if (obj != null) return obj;
            }
        }
        long parseDateToMillis = AppHelper.parseDateToMillis(dateText);
        // A parse result of zero or less means there is no usable date, and it is shown as an
        // empty string.
        if (parseDateToMillis <= 0) return "";
        long j = parseDateToMillis;
        if (parseDateToMillis > 0 && currentTimeMillis > 0) {
            Calendar instance = Calendar.getInstance(TimeZone.getDefault());
            instance.setTimeInMillis(j);
            // Field 1 is Calendar.YEAR. The same Calendar is then reused to read the year of the
            // current time for comparison, so an older year gets the long pattern.
            int i = instance.get(1);
            instance.setTimeInMillis(currentTimeMillis);
            if (i == instance.get(1)) return shortFormat.format(new Date(j));
        }
        return longFormat.format(new Date(j));
    }
}
