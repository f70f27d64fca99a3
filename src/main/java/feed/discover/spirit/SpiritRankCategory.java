package feed.discover.spirit;

import kotlin.jvm.internal.Intrinsics;

public final class SpiritRankCategory {
    public final String apiValue;
    public final String categoryId;
    public final int titleRes;

    public SpiritRankCategory(String categoryId, String apiValue, int titleRes) {
        this.categoryId = categoryId;
        this.apiValue = apiValue;
        this.titleRes = titleRes;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpiritRankCategory)) {
            return false;
        }
        SpiritRankCategory category = (SpiritRankCategory) obj;
        return Intrinsics.areEqual(categoryId, category.categoryId) && Intrinsics.areEqual(apiValue, category.apiValue) && titleRes == category.titleRes;
    }

    public int hashCode() {
        int result = categoryId.hashCode();
        String str = apiValue;
        return (((result * 31) + (str == null ? 0 : str.hashCode())) * 31) + Integer.hashCode(titleRes);
    }

    public String toString() {
        StringBuilder append = new StringBuilder("FeedDiscoverSpiritRankCategory(id=").append(categoryId).append(", apiValue=").append(apiValue).append(", titleRes=");
        append.append(titleRes).append(')');
        return append.toString();
    }

}
