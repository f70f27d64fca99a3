/*
 * Turns distances and counts into short display strings, rounding through
 * ImStartupHelpers.roundToInt and dropping a trailing ".0" so that whole numbers print without
 * decimals.
 */
package app.util3;

import com.ixrivel.service.im.data.dao.DaoUtils;

public abstract class NumberFormatUtil {
    /**
     * Null or negative input gives an empty string, and anything under 100 gives "<100m". Below
     * 1000 the metres are rounded, and above that the kilometres keep one decimal. So 1234 goes
     * 12.34 to 12 to 1.2 and prints "1.2km", while 2000 goes 20 to 2.0 and prints "2km".
     */
    public static String formatDistance(Double distance) {
        String concat;

        if (distance != null && !(distance < 0)) {
            if (distance < 100)
                return "<100m";

            if (distance < 1000)
                return CommonHelpers.concatIntString(ImStartupHelpers.roundToInt(distance), "m");

            double kmValue = ImStartupHelpers.roundToInt(distance / 1000 * 10) / 10.0;

            int intPart = (int) kmValue;

            if (kmValue == intPart)
                return CommonHelpers.concatIntString(intPart, "km");
            else
                concat = String.format("%.1fkm", new Object[]{kmValue});
        } else
            concat = "";

        return concat;
    }

    /**
     * Rounds to tenths by scaling by 10. 2.34 becomes 23 and then 2.3, printing "2.3", while 3.0
     * prints "3". String.format uses the default locale's decimal mark.
     */
    public static String formatOneDecimal(double d) {
        double formattedNumber = ImStartupHelpers.roundToInt(d * 10) / 10.0;

        int i = (int) formattedNumber;
        return formattedNumber == i ? String.valueOf(i) : String.format("%.1f", new Object[]{formattedNumber});
    }

    public static String formatCount(Double count) {
        String formattedString = "";
        if (count != null && !(count < (double) 0)) {
            // Counts are rounded to a whole number first. Anything below 1000 prints as is, 1500
            // becomes "1.5k", and 30000 becomes "3w".
            Integer roundedNumber = ImStartupHelpers.roundToInt(count);
            if (roundedNumber >= (double) 0) {
                if (roundedNumber < 1000) {
                    formattedString = roundedNumber.toString();
                } else if (roundedNumber < 10000) {
                    // thousands get the "k" suffix
                    formattedString = DaoUtils.concat(formatOneDecimal((double) roundedNumber / (double) 1000), "k");
                } else {
                    // ten thousands get the "w" suffix
                    formattedString = DaoUtils.concat(formatOneDecimal((double) roundedNumber / (double) 10000), "w");
                }
            }
        }
        return formattedString;
    }
}
