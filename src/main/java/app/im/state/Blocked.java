/*
 * BlockState carrying a BlockReason. Two Blocked values are equal only when their reasons are the
 * same reference, and hashCode calls reason.hashCode, so reason must be non-null for hashing.
 */
package app.im.state;

public final class Blocked extends BlockState {
    public final BlockReason reason;

    public Blocked(BlockReason blockReason) {
        this.reason = blockReason;
    }

    @Override
    public final String toString() {
        return "Blocked(reason=" + this.reason + ")";
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj ||
            (!(obj instanceof Blocked) ? false : this.reason == ((Blocked) obj).reason);
    }
}
