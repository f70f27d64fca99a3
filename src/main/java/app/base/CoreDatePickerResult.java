/*
 * Immutable year, month and day chosen in the date picker. It has value-based equality, hashing
 * and string form, plus a masked copy helper.
 */
package app.base;

/**
 * Result payload returned by the date picker dialog.
 */
@SuppressWarnings({"java:S110", "java:S1110"})
public final class CoreDatePickerResult {

    // Builds a copy in which each set mask bit takes that field from the source and ignores the
    // argument: bit 1 is year, bit 2 is month and bit 4 is day. For example, mask 6 with year 7
    // gives year 7 with the source's month and day.
    public static CoreDatePickerResult copy$default(CoreDatePickerResult coreDatePickerResult, int year, int month, int day, int mask) {
        if ((mask & 1) != 0) {
            year = coreDatePickerResult.year;
        }
        if ((mask & 2) != 0) {
            month = coreDatePickerResult.month;
        }
        if ((mask & 4) != 0) {
            day = coreDatePickerResult.day;
        }
        // Dereferences the source, so a null source throws NullPointerException even when mask is
        // 0 and no field was read.
        coreDatePickerResult.getClass();
        return new CoreDatePickerResult(year, month, day);
    }

    @Override
    public String toString() {
        return "CoreDatePickerResult(year=" + year + ", month=" + month + ", day=" + day + ")";
    }

    @Override
    public int hashCode() {
        // Starts from year times 31, folds month in through HashUtils, then adds day's hash
        // without scaling.
        int result = Integer.hashCode(year) * 31;
        result = hashing.HashUtils.combineInt(month, result, 31);
        return result + Integer.hashCode(day);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CoreDatePickerResult)) return false;
        CoreDatePickerResult that = (CoreDatePickerResult) other;
        if (year != that.year) return false;
        if (month != that.month) return false;
        if (day != that.day) return false;
        return true;
    }

    public CoreDatePickerResult(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public final int year;
    public final int month;
    public final int day;
}
