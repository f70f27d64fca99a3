/*
 * Turns non-negative numbers into short display labels: counts become plain integers or
 * one-decimal abbreviations with a "k" or "w" unit, and distances become metre or kilometre text.
 * Null or negative input gives an empty string. Both public formatters use the same rule: round to
 * tenths, then drop a trailing ".0".
 */
package app.util3;

import com.ixrivel.service.im.data.dao.DaoUtils;
import java.util.Arrays;
import kotlin.math.MathKt;

public abstract class DisplayFormat {
    public static String formatCount(Double baseValue) {
        String str = "";
        if (baseValue != null && !(baseValue < 0.0)) {
            int rounded = MathKt.roundToInt(baseValue);
            Integer numValueOf = rounded;
            if (rounded >= 0) {
                if (rounded < 1000) {
                    str = numValueOf.toString();
                } else {
                    String number;
                    String unit;
                    // The value is rounded to an integer before scaling. For example, 9999 gives
                    // 9.999, which formatOneDecimal turns into "10", so the label is "10k"; 12345
                    // gives 1.2345 and "1.2w".
                    if (rounded < 10000) {
                        number = formatOneDecimal(rounded / 1000.0);
                        unit = "k";
                    } else {
                        number = formatOneDecimal(rounded / 10000.0);
                        unit = "w";
                    }
                    str = DaoUtils.concat(number, unit);
                }
            }
        }
        return str;
    }

    public static String formatDistance(Double baseValue) {
        if (baseValue != null && !(baseValue < 0.0)) {
            if (baseValue < 100.0) {
                return "<100m";
            }
            if (baseValue < 1000.0) {
                return hashing.HashUtils.concat(MathKt.roundToInt(baseValue), "m");
            }
            // Kilometres keep one decimal by rounding tenths: 2340 gives 23.4, which rounds to 23,
            // so 2.3 and "2.3km". 1040 gives exactly 1.0 and takes the whole-number branch,
            // printing "1km".
            double kilometers = MathKt.roundToInt(baseValue / 1000.0 * 10) / 10.0;
            int i = (int) kilometers;
            return kilometers == i ? hashing.HashUtils.concat(i, "km")
                    : String.format("%.1fkm", Arrays.copyOf(new Object[]{Double.valueOf(kilometers)}, 1));
        }
        return "";
    }

    /**
     * Ties round upward, so 1.25 becomes 12.5, then 13, then "1.3", while 2.0 prints "2". The
     * "%.1f" branch uses the default locale, so the decimal separator follows it.
     */
    public static String formatOneDecimal(double dValue) {
        double rounded = MathKt.roundToInt(dValue * 10) / 10.0;
        int i = (int) rounded;
        return rounded == i ? String.valueOf(i) : String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(rounded)}, 1));
    }
}
