package feed.discover.spirit;

import kotlin.jvm.internal.Intrinsics;

public final class SpiritRankUi {
    public final String badge;
    public final int badgeColor;
    public final String coverUrl;
    public final String avatarUrl;
    public final String name;

    public final long userId;

    public final boolean online;

    public SpiritRankUi(long userId, String name, String coverUrl, String avatarUrl, String badge, int badgeColor, boolean online) {
        this.userId = userId;
        this.name = name;
        this.coverUrl = coverUrl;
        this.avatarUrl = avatarUrl;
        this.badge = badge;
        this.badgeColor = badgeColor;
        this.online = online;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpiritRankUi)) {
            return false;
        }
        SpiritRankUi spiritRankUi = (SpiritRankUi) obj;
        return userId == spiritRankUi.userId && Intrinsics.areEqual(name, spiritRankUi.name) && Intrinsics.areEqual(coverUrl, spiritRankUi.coverUrl) && Intrinsics.areEqual(avatarUrl, spiritRankUi.avatarUrl) && Intrinsics.areEqual(badge, spiritRankUi.badge) && badgeColor == spiritRankUi.badgeColor && online == spiritRankUi.online;
    }

    public int hashCode() {
        int hashCode = ((Long.hashCode(userId) * 31) + name.hashCode()) * 31;
        String str = coverUrl;
        int i = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = avatarUrl;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return ((((((hashCode2 + i) * 31) + badge.hashCode()) * 31) + Integer.hashCode(badgeColor)) * 31) + Boolean.hashCode(online);
    }

    public String toString() {
        StringBuilder append = new StringBuilder("FeedDiscoverSpiritRankUi(userId=").append(userId).append(", name=").append(name).append(", coverUrl=").append(coverUrl).append(", avatarUrl=");
        append.append(avatarUrl).append(", badge=").append(badge).append(", badgeColor=").append(badgeColor).append(", online=").append(online);
        append.append(')');
        return append.toString();
    }

}
