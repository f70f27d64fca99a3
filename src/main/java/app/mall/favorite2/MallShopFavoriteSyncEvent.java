/*
 * Immutable event that carries a shop id and its new favorite flag, with value equality;
 * FavoriteStore emits it.
 */
package app.mall.favorite2;

public final class MallShopFavoriteSyncEvent {
    public final long shopId;
    public final boolean favorited;

    public MallShopFavoriteSyncEvent(long shopId, boolean favorited) {
        this.shopId = shopId;
        this.favorited = favorited;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MallShopFavoriteSyncEvent)) {
            return false;
        }
        MallShopFavoriteSyncEvent other = (MallShopFavoriteSyncEvent) o;
        // Both the shop id and the flag must match; null or another type is never equal.
        if (shopId != other.shopId) {
            return false;
        }
        return favorited == other.favorited;
    }

    @Override
    public final int hashCode() {
        // For id 2 and false: 2 times 31 is 62, plus Boolean.hashCode(false) 1237 gives 1299.
        int result = Long.hashCode(shopId) * 31;
        return Boolean.hashCode(favorited) + result;
    }

    @Override
    public final String toString() {
        return "MallShopFavoriteSyncEvent(shopId=" + shopId + ", favorited=" + favorited + ")";
    }
}
