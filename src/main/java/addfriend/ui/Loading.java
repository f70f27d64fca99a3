/*
 * Load state shown while loading; its only field says whether to show a slow-loading hint.
 */
package addfriend.ui;

public final class Loading implements LoadState {
    public final boolean showSlowHint;

    public Loading(boolean showSlowHint) {
        this.showSlowHint = showSlowHint;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Loading)) return false;
        Loading otherLoading = (Loading) other;
        // Equality and hash depend only on showSlowHint, so all Loading(true) instances are equal
        // and hash to 1231.
        return this.showSlowHint == otherLoading.showSlowHint;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(showSlowHint);
    }

    @Override
    public final String toString() {
        return "Loading(showSlowHint=" + showSlowHint + ")";
    }
}
