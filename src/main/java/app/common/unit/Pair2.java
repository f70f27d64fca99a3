/*
 * Immutable holder of two values with value equality: two pairs are equal when both components are
 * equal, with null matching only null. toString prints "(first, second)".
 */
package app.common.unit;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair2<A, B> implements Serializable {
    public final A first;
    public final B second;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair2)) {
            return false;
        }
        Pair2 pair2 = (Pair2) other;
        return Intrinsics.areEqual(this.first, pair2.first) && Intrinsics.areEqual(this.second, pair2.second);
    }

    @Override
    public final int hashCode() {
        A a = this.first;
        // The hash is 31 * h(first) + h(second), with null counting as 0; for example, component
        // hashes 2 and 5 give 67.
        int iHashCode = (a == null ? 0 : a.hashCode()) * 31;
        B b = this.second;
        return iHashCode + (b != null ? b.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }

    public Pair2(A a, B b) {
        this.first = a;
        this.second = b;
    }
}
