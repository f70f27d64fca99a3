/*
 * Holds one shared date-time formatter that uses the China locale and a year, month, day, hour and
 * minute pattern.
 */
package app.privatespace.album;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class TimeFormats {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA);
}
