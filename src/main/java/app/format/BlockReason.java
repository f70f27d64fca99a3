/*
 * Outcome that blocks a page and carries the reason constant; equality and hashing both follow
 * that constant alone.
 */
package app.format;

import app.util3.RestrictionReason;

public final class BlockReason extends RestrictionReason {
    public final AlipayPayContinuation reason;

    public BlockReason(AlipayPayContinuation alipayPayContinuation) {
        this.reason = alipayPayContinuation;
    }

    @Override
    public boolean equals(Object that) {
        // Reference comparison is enough here because enum constants are unique objects.
        return this == that || ((that instanceof BlockReason) && this.reason == ((BlockReason) that).reason);
    }

    @Override
    public int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public String toString() {
        return "Block(reason=" + this.reason + ")";
    }
}
