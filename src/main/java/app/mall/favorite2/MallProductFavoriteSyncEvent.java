/*
 * Immutable event that carries a product id and its new favorite flag, with value equality.
 */
package app.mall.favorite2;

public final class MallProductFavoriteSyncEvent {
    public final long productId;
    public final boolean favorited;

    public MallProductFavoriteSyncEvent(long productId, boolean favorited) {
        this.productId = productId;
        this.favorited = favorited;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MallProductFavoriteSyncEvent)) {
            return false;
        }
        MallProductFavoriteSyncEvent other = (MallProductFavoriteSyncEvent) o;
        // Equal only when both the id and the flag match; an instance of another class, or null,
        // is never equal.
        if (productId != other.productId) {
            return false;
        }
        return favorited == other.favorited;
    }

    @Override
    public final int hashCode() {
        // For id 5 and true: Long.hashCode(5) is 5, times 31 is 155, plus Boolean.hashCode(true)
        // 1231 gives 1386.
        int result = Long.hashCode(productId) * 31;
        return Boolean.hashCode(favorited) + result;
    }

    @Override
    public final String toString() {
        return "MallProductFavoriteSyncEvent(productId=" + productId + ", favorited=" + favorited + ")";
    }
}
