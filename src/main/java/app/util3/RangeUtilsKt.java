/*
 * Static numeric and range helpers: argument checks, clamping, min and max, distance,
 * interpolation, rounding, a binary search over a SortedIntIndex and Kotlin range building. It
 * also has small wrappers for a coroutine Job completion handler and a view render effect. Each
 * method stands alone and keeps no state.
 */
package app.util3;

import android.graphics.RenderEffect;
import android.os.Build;
import android.view.View;
import app.callbacks.FormatHelper;
import checks.NullChecks;
import app.index.SortedIntIndex;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;

public abstract class RangeUtilsKt {
    public static final void requireStepArguments(int size, int step) {
        String message;
        // Both values must be positive. The message names both when they differ (for example size
        // 3 and step 0) and names only size when they are equal (for example both 0).
        if (size <= 0 || step <= 0) {
            if (size != step) {
                message = HashUtils.concat("Both size ", size, " and step ", step, " must be greater than zero.");
            } else {
                message = FormatHelper.format("size ", size, " must be greater than zero.");
            }
            throw new IllegalArgumentException(message.toString());
        }
    }

    public static double coerceAtLeastZero(double number) {
        return number < 0.0 ? 0.0 : number;
    }

    public static float maxOfFloat(float a, float b) {
        return a < b ? b : a;
    }

    public static long maxOfLong(long a, long b) {
        return a >= b ? a : b;
    }

    public static long minOfLong(long a, long b) {
        return a <= b ? a : b;
    }

    /**
     * Clamps into 0..max inclusive; a negative max is an empty range and throws.
     */
    public static double coerceInDouble(double value, double max) {
        if (max < 0.0f) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum 0.0.");
        }
        return value < 0.0f ? 0.0f : value > max ? max : value;
    }

    /**
     * Bounds are inclusive. When min equals max, every value is pinned to that bound; when min is
     * above max, the call throws.
     */
    public static float coerceInFloat(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : value > max ? max : value;
    }

    public static int coerceInInt(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : value > max ? max : value;
    }

    public static long coerceInLong(long value, long min, long max) {
        if (min > max) {
            StringBuilder sb = DaoUtils.newBuilderWithLong("Cannot coerce value to an empty range: maximum ", max, " is less than minimum ");
            sb.append(min);
            sb.append('.');
            throw new IllegalArgumentException(sb.toString());
        }
        return value < min ? min : value > max ? max : value;
    }

    public static float distanceFloat(float x1, float y1, float x2, float y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    public static float distanceInt(int x1, int y1, int x2, int y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    public static DisposableHandle copyWithDefaults(Job job, boolean ignoreExisting, Function1 hook, int flags) {
        // Bit 1 of flags forces the first handler option to false whatever ignoreExisting was, and
        // bit 2 turns the second option on.
        boolean exclusive = (flags & 1) != 0 ? false : ignoreExisting;
        boolean track = (flags & 2) != 0;
        return job.invokeOnCompletion(exclusive, track, hook);
    }

    public static float lerp(float start, float stop, float amount) {
        // An amount of 0 gives start and 1 gives stop. For example, start 10, stop 20 and amount
        // 0.25 give 5 + 7.5 = 12.5. Amounts outside 0..1 extrapolate.
        return (amount * stop) + ((1.0f - amount) * start);
    }

    public static int roundToInt(float value) {
        // Rounds halves away from zero before truncating: 2.5 becomes 3.0 and then 3, -2.5 becomes
        // -3, and -1.4 becomes -1.9, which truncates to -1.
        return (int) (value + (value < 0.0f ? -0.5f : 0.5f));
    }

    public static final int indexOfSorted(SortedIntIndex sortedIntIndex, int key) {
        NullChecks.checkNotNullParameter(sortedIntIndex, "<this>");
        // Searching for key + 1 makes a miss land on the first entry greater than key. For
        // example, keys [2, 5, 9] with key 5 look for 6, miss, and return 2. The search covers
        // values.length entries of keys. A key of Integer.MAX_VALUE wraps to Integer.MIN_VALUE and
        // gives 0 unless that value is present.
        int targetKey = key + 1;
        int size = sortedIntIndex.values.length;
        int[] keys = sortedIntIndex.keys;
        NullChecks.checkNotNullParameter(keys, "<this>");
        int low = 0;
        int high = size - 1;
        int result;
        // Binary search for key + 1; a miss yields its insertion point
        while (true) {
            if (low <= high) {
                int middle = (low + high) >>> 1;
                int midValue = keys[middle];
                if (midValue < targetKey) {
                    low = middle + 1;
                } else if (midValue > targetKey) {
                    high = middle - 1;
                } else {
                    result = middle;
                    break;
                }
            } else {
                result = -low - 1;
                break;
            }
        }
        // A miss stores -low - 1, and its bitwise complement is low, the insertion point.
        return result >= 0 ? result : ~result;
    }

    public static final void setRenderEffectIfSupported(View view, RenderEffect renderEffect) {
        NullChecks.checkNotNullParameter(view, "<this>");
        // View.setRenderEffect exists only from API 31 (Android S); on older releases the call is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            view.setRenderEffect(renderEffect);
        }
    }

    public static IntProgression stepOf(IntRange range, int step) {
        NullChecks.checkNotNullParameter(range, "<this>");
        boolean isPositive = step > 0;
        Integer stepValue = step;
        if (!isPositive) {
            throw new IllegalArgumentException("Step must be positive, was: " + stepValue + ".");
        }
        // The new step keeps the range's direction: a range with a non-positive step gets -step,
        // so a descending range with step 3 uses -3.
        int newStep = range.getStep() <= 0 ? -step : step;
        return IntProgression.Companion.fromClosedRange(range.getFirst(), range.getLast(), newStep);
    }

    public static int sumOfInts(int[] array) {
        int total = 0;
        // Overflow wraps as ordinary int addition.
        for (int i : array) {
            total += i;
        }
        return total;
    }

    public static IntRange rangeUntil(int start, int end) {
        // end - 1 would wrap for Integer.MIN_VALUE, so that end returns the empty range. Otherwise
        // start >= end also yields an empty range, and rangeUntil(0, 3) is 0..2.
        return end <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange(start, end - 1);
    }
}
