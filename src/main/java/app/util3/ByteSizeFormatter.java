/*
 * Formats a byte count as a size string in 1024-based units: the first of GB (1024^3), MB (1024^2)
 * or KB that the value reaches divides it, and counts below 1024 go to p0.e_2.d with "B".
 */
package app.util3;

import java.util.Arrays;
import java.util.Locale;

public abstract class ByteSizeFormatter {
    public static String formatByteSize(long bytes) {
        long nonNegativeBytes = Q4.I5_2.d(bytes, 0L);
        double value = nonNegativeBytes;
        if (value >= 1.073741824E9d) {
            return formatScaledSize("GB", value / 1.073741824E9d);
        }
        if (value >= 1048576.0d) {
            return formatScaledSize("MB", value / 1048576.0d);
        }
        if (value >= 1024.0d) {
            return formatScaledSize("KB", value / 1024.0d);
        }
        return p0.e_2.d(nonNegativeBytes, "B");
    }

    public static String formatScaledSize(String unit, double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        long roundedValue = Math.round(value);
        // Scaled values within 0.005 of a whole number take the whole-number path; 1536 bytes
        // scales to 1.5, fails this test, and prints as 1.50KB.
        if (Math.abs(value - roundedValue) < 0.005d) {
            return p0.e_2.d(roundedValue, unit);
        }
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        String format = String.format(Locale.US, "%.2f%s", Arrays.copyOf(new Object[]{Double.valueOf(value), unit}, 2));
        return format;
    }
}
