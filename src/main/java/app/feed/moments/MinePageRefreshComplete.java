/*
 * Singleton moment mutation event that signals that the mine page refresh has completed. All
 * instances compare equal, and each has the same fixed hash.
 */
package app.feed.moments;

public final class MinePageRefreshComplete extends MomentMutationEvent {
    public static final MinePageRefreshComplete INSTANCE = new MinePageRefreshComplete();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Equality depends only on the type, since the event carries no data.
        return obj instanceof MinePageRefreshComplete;
    }

    @Override
    public final int hashCode() {
        return 263195465;
    }

    @Override
    public final String toString() {
        return "MinePageRefreshComplete";
    }
}
