/*
 * Shortens a count for display: zero or less prints "0", below 10,000 prints as is, then in units
 * of 10,000 with the caller's suffix, then in units of 100,000,000 with the 亿 suffix, each with at
 * most one decimal.
 */
package app.util3;

import com.ixrivel.service.im.data.dao.DaoUtils;
import kotlin.jvm.internal.Intrinsics;

public abstract class CountFormatter {
    public static String formatCount(long count, String wanSuffix) {
        Intrinsics.checkNotNullParameter(wanSuffix, "wanSuffix");
        if (count <= 0) {
            return "0";
        }
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count < 100000000) {
            // Math.rint rounds halves to even, so 12,500 gives 12.5 tenths, rounds to 12 and
            // prints "1.2". A count that rounds up to 10000.0, such as 99,999,999, falls through
            // and prints "1亿".
            double rint = Math.rint((double) count / 10000L * 10.0d) / 10.0d;
            if (rint < 10000.0d) {
                return DaoUtils.concat(formatOneDecimal(rint), wanSuffix);
            }
        }
        return DaoUtils.concat(formatOneDecimal(Math.rint((double) count / 100000000L * 10.0d) / 10.0d), "亿");
    }

    public static String formatOneDecimal(double d) {
        long tenths = (long) Math.rint(d * 10.0d);
        long divisor = 10;
        long whole = tenths / divisor;
        long fraction = tenths % divisor;
        // A whole number of tenths drops the ".0", so 3.0 prints "3".
        if (fraction == 0) {
            return String.valueOf(whole);
        }
        return whole + "." + fraction;
    }
}
