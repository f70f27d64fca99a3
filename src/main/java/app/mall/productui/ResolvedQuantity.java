/*
 * Result of resolving a quantity. It holds the value used, the value requested and whether it was
 * clamped to the maximum, compared by value over all three.
 */
package app.mall.productui;

import hashing.HashUtils;

public final class ResolvedQuantity {
    public final boolean clampedToMax;
    public final int requested;
    public final int value;

    /**
     * Constructor order is value, requested, clampedToMax, unlike equals and toString, which list
     * clampedToMax second. Example: new ResolvedQuantity(5, 8, true) prints
     * "ResolvedQuantity(value=5, clampedToMax=true, requested=8)".
     */
    public ResolvedQuantity(int value, int requested, boolean clampedToMax) {
        this.value = value;
        this.clampedToMax = clampedToMax;
        this.requested = requested;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResolvedQuantity)) return false;
        ResolvedQuantity that = (ResolvedQuantity) other;
        return this.value == that.value && this.clampedToMax == that.clampedToMax && this.requested == that.requested;
    }

    @Override
    public final int hashCode() {
        // Combines clampedToMax with value's hash times 31, then adds requested's hash. Every
        // field compared in equals is included.
        return Integer.hashCode(this.requested) + HashUtils.combineHash(this.clampedToMax, Integer.hashCode(this.value) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ResolvedQuantity(value=");
        sb.append(this.value);
        sb.append(", clampedToMax=");
        sb.append(this.clampedToMax);
        sb.append(", requested=");
        return sb.append(this.requested).append(")").toString();
    }
}
