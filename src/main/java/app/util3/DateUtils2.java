package app.util3;

import java.util.Calendar;

/** Calendar-day helpers for the IM time labels, in the device's time zone. */
public final class DateUtils2 {
    private DateUtils2() {
    }

    public static Calendar toCalendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    /** Calendar days from timeMillis to now: 0 the same day, 1 the day before, negative for a later day. */
    public static int dayDifference(long timeMillis, long now) {
        // Rounded, so a 23- or 25-hour day around a DST change still counts as one day
        return (int) Math.round((startOfDay(now) - startOfDay(timeMillis)) / 86400000.0);
    }

    public static boolean isSameYear(long first, long second) {
        return toCalendar(first).get(Calendar.YEAR) == toCalendar(second).get(Calendar.YEAR);
    }

    private static long startOfDay(long timeMillis) {
        Calendar calendar = toCalendar(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
