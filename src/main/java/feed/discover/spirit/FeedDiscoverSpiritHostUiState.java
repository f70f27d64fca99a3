/*
 * Immutable snapshot of the discover host screen. It holds the online count, four item lists
 * (nearby online, recommend, more, ads), three flags and a refresh key. copy$default builds a
 * changed copy by choosing each field from either the old state or the given argument according to
 * a bitmask. equals, hashCode and toString cover all nine fields, so two states with equal
 * contents compare equal.
 */
package feed.discover.spirit;

import app.callbacks.FormatHelper;
import com.ixrivel.service.im.data.dao.DaoUtils;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FeedDiscoverSpiritHostUiState {
    public final List ads;
    public final boolean firstScreenSettled;
    public final int discoverRefreshKey;
    public final List more;
    public final int onlineCount;
    public final boolean isPullRefreshing;
    public final boolean locationReady;
    public final List nearbyOnline;
    public final List recommend;
    /**
     * The four lists must be non-null and are stored by reference, so a caller that later mutates
     * a passed list also changes this state.
     */
    public FeedDiscoverSpiritHostUiState(int onlineCount, List nearbyOnline, List recommend, List more, List ads, boolean isPullRefreshing, boolean locationReady, boolean firstScreenSettled, int discoverRefreshKey) {
        Intrinsics.checkNotNullParameter(nearbyOnline, "nearbyOnline");
        Intrinsics.checkNotNullParameter(recommend, "recommend");
        Intrinsics.checkNotNullParameter(more, "more");
        Intrinsics.checkNotNullParameter(ads, "ads");
        this.onlineCount = onlineCount;
        this.nearbyOnline = nearbyOnline;
        this.recommend = recommend;
        this.more = more;
        this.ads = ads;
        this.isPullRefreshing = isPullRefreshing;
        this.locationReady = locationReady;
        this.firstScreenSettled = firstScreenSettled;
        this.discoverRefreshKey = discoverRefreshKey;
    }

    /**
     * Each mask bit keeps the old field in constructor order: 1 onlineCount, 2 nearbyOnline, 4
     * recommend, 8 more, 16 ads, 32 isPullRefreshing, 64 locationReady, 128 firstScreenSettled,
     * 256 discoverRefreshKey. For example, mask 479 (511 minus 32) keeps everything from state and
     * takes only the given isPullRefreshing. Mask 0 uses every argument as passed.
     */
    public static FeedDiscoverSpiritHostUiState copy$default(FeedDiscoverSpiritHostUiState state, int onlineCount, List nearbyOnline, List recommend, List more, List ads, boolean isPullRefreshing, boolean locationReady, boolean firstScreenSettled, int discoverRefreshKey, int mask) {
        int newOnlineCount = (mask & 1) != 0 ? state.onlineCount : onlineCount;
        List newNearbyOnline;
        if ((mask & 2) != 0) {
            newNearbyOnline = state.nearbyOnline;
        } else {
            newNearbyOnline = nearbyOnline;
        }
        List newRecommend;
        if ((mask & 4) != 0) {
            newRecommend = state.recommend;
        } else {
            newRecommend = recommend;
        }
        List newMore;
        if ((mask & 8) != 0) {
            newMore = state.more;
        } else {
            newMore = more;
        }
        List newAds;
        if ((mask & 16) != 0) {
            newAds = state.ads;
        } else {
            newAds = ads;
        }
        boolean newIsPullRefreshing = (mask & 32) != 0 ? state.isPullRefreshing : isPullRefreshing;
        boolean newLocationReady = (mask & 64) != 0 ? state.locationReady : locationReady;
        boolean newFirstScreenSettled = (mask & 128) != 0 ? state.firstScreenSettled : firstScreenSettled;
        int newDiscoverRefreshKey = (mask & 256) != 0 ? state.discoverRefreshKey : discoverRefreshKey;
        return new FeedDiscoverSpiritHostUiState(newOnlineCount, newNearbyOnline, newRecommend, newMore, newAds, newIsPullRefreshing, newLocationReady, newFirstScreenSettled, newDiscoverRefreshKey);
    }

    /**
     * True when at least one of the four lists is non-empty; the online count and flags are
     * ignored. Four empty lists give false.
     */
    public final boolean hasItems() {
        return !this.nearbyOnline.isEmpty() || !this.recommend.isEmpty() || !this.more.isEmpty() || !this.ads.isEmpty();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedDiscoverSpiritHostUiState)) {
            return false;
        }
        FeedDiscoverSpiritHostUiState feedDiscoverSpiritHostUiState = (FeedDiscoverSpiritHostUiState) other;
        // Lists are compared with Intrinsics.areEqual, which delegates to List.equals, so element
        // order matters.
        return this.onlineCount == feedDiscoverSpiritHostUiState.onlineCount && Intrinsics.areEqual(this.nearbyOnline, feedDiscoverSpiritHostUiState.nearbyOnline) && Intrinsics.areEqual(this.recommend, feedDiscoverSpiritHostUiState.recommend) && Intrinsics.areEqual(this.more, feedDiscoverSpiritHostUiState.more) && Intrinsics.areEqual(this.ads, feedDiscoverSpiritHostUiState.ads) && this.isPullRefreshing == feedDiscoverSpiritHostUiState.isPullRefreshing && this.locationReady == feedDiscoverSpiritHostUiState.locationReady && this.firstScreenSettled == feedDiscoverSpiritHostUiState.firstScreenSettled && this.discoverRefreshKey == feedDiscoverSpiritHostUiState.discoverRefreshKey;
    }

    public int hashCode() {
        // Folds the fields in constructor order, starting from onlineCount times 31 and nesting
        // each list and flag with multiplier 31. It finishes by adding discoverRefreshKey's hash,
        // so every field used in equals also feeds the hash.
        return Integer.hashCode(this.discoverRefreshKey) + HashUtils.hashBoolean(this.firstScreenSettled, HashUtils.hashBoolean(this.locationReady, HashUtils.hashBoolean(this.isPullRefreshing, DaoUtils.hashCombine(this.ads, DaoUtils.hashCombine(this.more, DaoUtils.hashCombine(this.recommend, DaoUtils.hashCombine(this.nearbyOnline, Integer.hashCode(this.onlineCount) * 31, 31), 31), 31), 31), 31), 31), 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("FeedDiscoverSpiritHostUiState(onlineCount=");
        sb.append(this.onlineCount).append(", nearbyOnline=").append(this.nearbyOnline).append(", recommend=").append(this.recommend).append(", more=").append(this.more).append(", ads=").append(this.ads).append(", isPullRefreshing=").append(this.isPullRefreshing).append(", locationReady=").append(this.locationReady).append(", firstScreenSettled=").append(this.firstScreenSettled).append(", discoverRefreshKey=");
        // The refresh key and the closing parenthesis are appended last by the helper, which
        // returns the finished string.
        return FormatHelper.appendAndBuild(sb, this.discoverRefreshKey, ")");
    }
}
