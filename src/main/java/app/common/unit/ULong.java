/*
 * Treats a signed long as an unsigned 64-bit number. Equality and hashing use the raw bits, while
 * compareTo and toString interpret the bits in the range 0 to 2^64 - 1.
 */
package app.common.unit;

import kotlin.text.CharsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ULong implements Comparable<ULong> {
    public final long value;

    @Override
    public final boolean equals(Object other) {
        return (other instanceof ULong) && this.value == ((ULong) other).value;
    }

    @Override
    public final int hashCode() {
        return Long.valueOf(this.value).hashCode();
    }

    @Override
    public final int compareTo(ULong other) {
        // Flipping the sign bit makes signed comparison order the values as unsigned.
        return Intrinsics.compare(this.value ^ Long.MIN_VALUE, other.value ^ Long.MIN_VALUE);
    }

    @Override
    public final String toString() {
        long j = this.value;
        // Non-negative values print as they are; only values with the top bit set need the
        // unsigned handling below.
        if (j < 0) {
            // Unsigned division by 10: halve first, then correct quotient and remainder.
            long j2 = 10;
            // Example for value -1, which is 18446744073709551615 unsigned: j >>> 1 is
            // 9223372036854775807, divided by 10 that gives 922337203685477580, and doubled
            // 1844674407370955160. The remainder is 15, which is at least 10, so the quotient
            // becomes 1844674407370955161 and the remainder 5.
            long j3 = (j >>> 1) / j2 << 1;
            long j4 = j - j3 * j2;
            if (j4 >= j2) {
                j4 -= j2;
                j3++;
            }
            // After the correction the remainder is one digit, so appending it to the quotient's
            // digits gives the full decimal text.
            StringBuilder sb = new StringBuilder();
            CharsKt.checkRadix(10);
            String string = Long.toString(j3, 10);
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            sb.append(string);
            CharsKt.checkRadix(10);
            String string2 = Long.toString(j4, 10);
            Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
            sb.append(string2);
            return sb.toString();
        }
        CharsKt.checkRadix(10);
        String string3 = Long.toString(j, 10);
        Intrinsics.checkNotNullExpressionValue(string3, "toString(...)");
        return string3;
    }

    public ULong(long j) {
        this.value = j;
    }
}
