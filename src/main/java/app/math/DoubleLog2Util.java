/*
 * Floating-point helpers for integer and power-of-two tests and for base-2 logarithms under a
 * chosen RoundingMode, all computed from each double's exponent and significand bits.
 */
package app.math;

import app.util3.TextIndentKt;

import java.math.RoundingMode;

public abstract class DoubleLog2Util {
    public static final int ZERO;

    static {
        ZERO = 0;
        Math.log(2.0);
    }

    public static boolean isInteger(double d) {
        // A value is an integer when no set significand bit lies below the binary point: 6.0 is
        // 1.1b × 2^2, needing 1 fraction bit, and 1 <= 2 gives true; 2.5 is 1.01b × 2^1, needing
        // 2, so false.
        return TextIndentKt.isFinite(d)
                && (d == 0.0d || 52 - Long.numberOfTrailingZeros(TextIndentKt.getSignificand(d)) <= Math.getExponent(d));
    }

    public static boolean isPowerOfTwo(double d) {
        if (d > 0 && TextIndentKt.isFinite(d)) {
            long significand = TextIndentKt.getSignificand(d);
            // A single set bit in the significand means an exact power of two: 8.0 passes, 12.0
            // (1.1b × 2^3) does not.
            return (significand & (significand - 1)) == 0;
        }
        return false;
    }

    public static int log2(double x, RoundingMode mode) {
        // NaN fails x > 0, so NaN, zero, negatives and infinities all throw.
        if (!(x > 0 && TextIndentKt.isFinite(x))) {
            throw new IllegalArgumentException("x must be positive and finite");
        }

        int exponent = Math.getExponent(x);
        // Only subnormals report an exponent below MIN_EXPONENT; scaling by 2^52 makes them normal
        // and the 52 is subtracted back, e.g. 2^-1074 under FLOOR gives -1022 - 52 = -1074.
        if (Math.getExponent(x) < Double.MIN_EXPONENT) {
            // Do the calculation in a sane range
            return log2(x * 0x1p52, mode) - 52;
        }
        switch (mode) {
            // UNNECESSARY throws unless x is an exact power of two, then answers as FLOOR does.
            case UNNECESSARY:
                if (!isPowerOfTwo(x)) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                // fall through
            case FLOOR:
                return exponent;
            case CEILING:
                if (isPowerOfTwo(x)) {
                    return exponent;
                } else {
                    return exponent + 1;
                }
            case DOWN:
                // DOWN rounds toward zero, so below 1 (negative exponent) it rounds up like
                // CEILING; UP mirrors this and rounds up only for x of 1 or more.
                if (exponent < 0) {
                    if (isPowerOfTwo(x)) {
                        return exponent;
                    } else {
                        return exponent + 1;
                    }
                }
                return exponent;
            case UP:
                if (exponent >= 0) {
                    if (isPowerOfTwo(x)) {
                        return exponent;
                    } else {
                        return exponent + 1;
                    }
                }
                return exponent;
            case HALF_EVEN:
            case HALF_UP:
            case HALF_DOWN:
                // Keeps the significand bits and forces a zero exponent, giving a value in [1, 2)
                // whose square exceeds 2 exactly when the fractional part of log2(x) exceeds one
                // half: x = 3 gives 1.5, 2.25 > 2, so 2; x = 5 gives 1.25, 1.5625, so 2.
                double xScaled = Double.longBitsToDouble(
                        Double.doubleToRawLongBits(x) & 0xfffffffffffffL | 0x3ff0000000000000L);
                // Since sqrt(2) is irrational, log2(x) - logFloor cannot be exactly 0.5
                return (xScaled * xScaled > 2.0) ? (exponent + 1) : exponent;
            default:
                throw new AssertionError();
        }
    }
}
