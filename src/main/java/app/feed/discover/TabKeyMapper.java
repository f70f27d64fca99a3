/*
 * Maps a feed tab key to its pager index from 0 to 3, returns null for any unknown key, and
 * rejects a null key.
 */
package app.feed.discover;

import kotlin.jvm.internal.Intrinsics;

/** 将 Tab 标识映射到标签页索引 */
public final class TabKeyMapper {
    public static Integer indexForTabKey(String tabKey) {
        Intrinsics.checkNotNullParameter(tabKey, "tabKey");
        return switch (tabKey) {
            case "plaza" -> 0;
            case "spirit" -> 1;
            case "local" -> 2;
            case "recommend" -> 3;
            default -> null;
        };
    }
}
