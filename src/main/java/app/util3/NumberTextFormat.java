/*
 * Formats a signed number and picks a choice label for display.
 */
package app.util3;

import android.content.Context;

import com.ixrivel.service.im.data.dao.DaoUtils;

import java.util.Arrays;
import java.util.Locale;

public abstract class NumberTextFormat {
    public static String formatSignedNumber(double value) {
        String sign = value >= 0.0D ? "+" : "-";
        double absolute = Math.abs(value);
        long whole = (long)absolute;
        String digits;
        // A value within 1e-9 of its integer part prints as an integer, so 3.0 gives "+3" and 0
        // gives "+0". Others get two decimals, so -2.5 gives "-2.50".
        if (Math.abs(absolute - (double)whole) < 1.0E-9D) {
            digits = String.valueOf(whole);
        } else {
            digits = String.format(Locale.CHINA, "%.2f", Arrays.copyOf(new Object[]{absolute}, 1));
        }

        return DaoUtils.concat(sign, digits);
    }

    public static String getChoiceLabel(Context context, int choice) {
        int defaultRes = 2131954217;
        int labelRes;
        // Choices 1 and 2 each have their own resource, and any other value falls back to the
        // default label.
        if (choice != 1) {
            if (choice != 2) {
                labelRes = defaultRes;
            } else {
                labelRes = 2131954218;
            }
        } else {
            labelRes = 2131954216;
        }

        String label = context.getString(labelRes);
        return label;
    }
}
