/*
 * Singleton moment mutation event that marks a moment as deleted. It has no data, so type alone
 * decides equality.
 */
package app.feed.moments;

public final class MomentDeleted extends MomentMutationEvent {
    public static final MomentDeleted INSTANCE = new MomentDeleted();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        return obj instanceof MomentDeleted;
    }

    @Override
    public final int hashCode() {
        // A fixed hash, so every instance hashes the same, as equals requires.
        return -1398177104;
    }

    @Override
    public final String toString() {
        return "MomentDeleted";
    }
}
