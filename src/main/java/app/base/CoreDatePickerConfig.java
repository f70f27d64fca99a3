/*
 * Immutable settings for the date picker: which of year, month and day are shown, the minimum and
 * maximum bounds, the initial date and the dim amount. The full constructor stores every field and
 * then validates them, throwing IllegalArgumentException on the first check that fails. The
 * shorter constructor always shows year and month, uses a dim of 0.5 and fills in day defaults
 * selected by mask bits. Equality and hashing are value-based over all thirteen fields.
 */
package app.base;

import hashing.HashUtils;

/**
 * Declarative configuration for the date picker dialog.
 *
 * The constructor requires at least one visible field, minYear <= maxYear,
 * months in 1..12 and days in 1..31 for the min/max bounds.
 */
@SuppressWarnings({"java:S110", "java:S1110"})
public final class CoreDatePickerConfig {

    // Holds 0. The constructor rejects 0 for the min and max month and day, but not for the years
    // or the initial values.
    public static final int UNSET = 0;

    public CoreDatePickerConfig(boolean showYear, boolean showMonth, boolean showDay, int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay, int initialYear, int initialMonth, int initialDay, float dimAmount) {
        this.showYear = showYear;
        this.showMonth = showMonth;
        this.showDay = showDay;
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.minDay = minDay;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
        this.maxDay = maxDay;
        this.initialYear = initialYear;
        this.initialMonth = initialMonth;
        this.initialDay = initialDay;
        this.dimAmount = dimAmount;
        // Fields are assigned first, but a failed check throws before the instance is returned to
        // the caller. The initial year, month and day are stored as given, with no range check.
        if (!showYear && !showMonth && !showDay) {
            throw new IllegalArgumentException(
                "At least one of showYear/showMonth/showDay must be true");
        }
        // Equal years pass this check; for example, minYear 7 with maxYear 7 is accepted.
        if (minYear > maxYear) {
            throw new IllegalArgumentException("minYear must be <= maxYear");
        }
        // The test 1 > m || m >= 13 rejects 0 and 13 and accepts 1 through 12. A minMonth of 0
        // (UNSET) therefore throws.
        if (1 > minMonth || minMonth >= 13 || 1 > maxMonth || maxMonth >= 13) {
            throw new IllegalArgumentException("month must be in 1..12");
        }
        // Uses the same 1..31 test for every month, so a maxDay of 31 is accepted whatever
        // maxMonth is.
        if (1 > minDay || minDay >= 32 || 1 > maxDay || maxDay >= 32) {
            throw new IllegalArgumentException("day must be in 1..31");
        }
    }

    // Bits 0x20, 0x100 and 0x800 of defaultsMask default minDay to 1, maxDay to 31 and initialDay to 1.
    public CoreDatePickerConfig(boolean showDay, int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay, int initialYear, int initialMonth, int initialDay, int defaultsMask) {
        // Delegates with showYear and showMonth set to true and dimAmount set to 0.5f. For
        // example, mask 0x820 with minDay 0 and initialDay 0 gives minDay 1 and initialDay 1.
        // maxDay is kept as passed, so it must already be in 1..31 or the full constructor throws.
        this(true, true, showDay, minYear, minMonth, (defaultsMask & 32) != 0 ? 1 : minDay, maxYear, maxMonth, (defaultsMask & 256) != 0 ? 31 : maxDay, initialYear, initialMonth, (defaultsMask & 2048) != 0 ? 1 : initialDay, 0.5f);
    }

    @Override
    public String toString() {
        return "CoreDatePickerConfig(showYear=" + showYear + ", showMonth=" + showMonth + ", showDay=" + showDay + ", minYear=" + minYear + ", minMonth=" + minMonth + ", minDay=" + minDay + ", maxYear=" + maxYear + ", maxMonth=" + maxMonth + ", maxDay=" + maxDay + ", initialYear=" + initialYear + ", initialMonth=" + initialMonth + ", initialDay=" + initialDay + ", dimAmount=" + dimAmount + ")";
    }

    @Override
    public int hashCode() {
        // Starts from showYear's hash times 31. Each later field is passed to HashUtils together
        // with the running value and 31, and dimAmount's hash is added last without scaling.
        int result = Boolean.hashCode(showYear) * 31;
        result = HashUtils.combineBoolean(showMonth, result, 31);
        result = HashUtils.combineBoolean(showDay, result, 31);
        result = hashing.HashUtils.combineInt(minYear, result, 31);
        result = hashing.HashUtils.combineInt(minMonth, result, 31);
        result = hashing.HashUtils.combineInt(minDay, result, 31);
        result = hashing.HashUtils.combineInt(maxYear, result, 31);
        result = hashing.HashUtils.combineInt(maxMonth, result, 31);
        result = hashing.HashUtils.combineInt(maxDay, result, 31);
        result = hashing.HashUtils.combineInt(initialYear, result, 31);
        result = hashing.HashUtils.combineInt(initialMonth, result, 31);
        result = hashing.HashUtils.combineInt(initialDay, result, 31);
        return Float.hashCode(dimAmount) + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CoreDatePickerConfig)) return false;
        CoreDatePickerConfig that = (CoreDatePickerConfig) other;
        if (showYear != that.showYear) return false;
        if (showMonth != that.showMonth) return false;
        if (showDay != that.showDay) return false;
        if (minYear != that.minYear) return false;
        if (minMonth != that.minMonth) return false;
        if (minDay != that.minDay) return false;
        if (maxYear != that.maxYear) return false;
        if (maxMonth != that.maxMonth) return false;
        if (maxDay != that.maxDay) return false;
        if (initialYear != that.initialYear) return false;
        if (initialMonth != that.initialMonth) return false;
        if (initialDay != that.initialDay) return false;
        // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(dimAmount, that.dimAmount) != 0) return false;
        return true;
    }

    public final boolean showYear;
    public final boolean showMonth;
    public final boolean showDay;
    public final int minYear;
    public final int minMonth;
    public final int minDay;
    public final int maxYear;
    public final int maxMonth;
    public final int maxDay;
    public final int initialYear;
    public final int initialMonth;
    public final int initialDay;
    public final float dimAmount;
}
