/*
 * Immutable filter choice that pairs a display label with an int value. Equality, hashing and the
 * string form cover both fields.
 */
package app.base;

import kotlin.jvm.internal.Intrinsics;

public final class CoreFilterOption {

    public CoreFilterOption(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public final String label;
    public final int value;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CoreFilterOption)) return false;
        CoreFilterOption o = (CoreFilterOption) other;
        if (!Intrinsics.areEqual(this.label, o.label)) return false;
        if (this.value != o.value) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // label is dereferenced, so hashing needs a non-null label. The result is
        // 31*label.hashCode() + value; for example, value 2 adds 2.
        int r = label.hashCode();
        r = 31 * r + value;
        return r;
    }

    @Override
    public String toString() {
        return "CoreFilterOption(label=" + label + ", value=" + value + ")";
    }
}
