package app.format2;

import com.ixrivel.service.im.data.dao.DaoUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public abstract class NumberFormatter {
    public static final DecimalFormat SHORT_FORMAT;
    public static final DecimalFormat GROUPED_FORMAT;
    public static final DecimalFormat ONE_DECIMAL_FORMAT;

    static {
        DecimalFormatSymbols instance = DecimalFormatSymbols.getInstance(Locale.CHINA);
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        DecimalFormat decimalFormat = new DecimalFormat("0.##", instance);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setMinimumFractionDigits(0);
        decimalFormat.setMaximumFractionDigits(2);
        SHORT_FORMAT = decimalFormat;
        DecimalFormat decimalFormat2 = new DecimalFormat("#,##0.##", instance);
        decimalFormat2.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat2.setGroupingUsed(true);
        decimalFormat2.setMinimumFractionDigits(0);
        decimalFormat2.setMaximumFractionDigits(2);
        GROUPED_FORMAT = decimalFormat2;
        DecimalFormat decimalFormat3 = new DecimalFormat("0.#", instance);
        decimalFormat3.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat3.setGroupingUsed(false);
        decimalFormat3.setMinimumFractionDigits(0);
        decimalFormat3.setMaximumFractionDigits(1);
        ONE_DECIMAL_FORMAT = decimalFormat3;
    }

    public static String formatPlain(double d) {
        if (Double.isInfinite(d) || Double.isNaN(d) || d < 0.0d) {
            return "";
        }
        return DaoUtils.concat("", SHORT_FORMAT.format(d));
    }

    public static String formatMoney(BigDecimal amount) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        return DaoUtils.concat("", SHORT_FORMAT.format(amount.setScale(2, RoundingMode.HALF_UP)));
    }

    public static String formatPlainOrZero(double d) {
        if (Double.isInfinite(d) || Double.isNaN(d) || d < 0.0d) {
            return "0";
        }
        String strFormat = SHORT_FORMAT.format(d);
        Intrinsics.checkNotNullExpressionValue(strFormat, "format(...)");
        return strFormat;
    }

    public static String formatCompact(double d) {
        if (Double.isInfinite(d) || Double.isNaN(d) || d < 0.0d) {
            return "0";
        }
        if (d < 10000.0d) {
            String strFormat = SHORT_FORMAT.format(d);
            Intrinsics.checkNotNullExpressionValue(strFormat, "format(...)");
            return strFormat;
        }
        // Values from 10000 upwards are shown in units of ten thousand
        return DaoUtils.concat(ONE_DECIMAL_FORMAT.format(d / 10000.0d), "");
    }

    public static String formatGrouped(double d) {
        if (Double.isInfinite(d) || Double.isNaN(d) || d < 0.0d) {
            return "";
        }
        return DaoUtils.concat("", GROUPED_FORMAT.format(d));
    }
}
