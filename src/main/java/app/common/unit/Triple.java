/*
 * Immutable holder of three values with component-wise value equality, where null matches only
 * null, and a "(first, second, third)" text form.
 */
package app.common.unit;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Triple<A, B, C> implements Serializable {
    public final A first;
    public final B second;
    public final C third;

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof Triple)) {
            return false;
        }
        Triple triple = (Triple) that;
        return Intrinsics.areEqual(this.first, triple.first) && Intrinsics.areEqual(this.second, triple.second) && Intrinsics.areEqual(this.third, triple.third);
    }

    @Override
    public final int hashCode() {
        A a = this.first;
        // The hash is (31 * h(first) + h(second)) * 31 + h(third), with null counting as 0; for
        // example, component hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        int iHashCode = (a == null ? 0 : a.hashCode()) * 31;
        B b = this.second;
        int iHashCode2 = (iHashCode + (b == null ? 0 : b.hashCode())) * 31;
        C c = this.third;
        return iHashCode2 + (c != null ? c.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ", " + this.third + ")";
    }

    public Triple(A a, B b, C c) {
        this.first = a;
        this.second = b;
        this.third = c;
    }
}
