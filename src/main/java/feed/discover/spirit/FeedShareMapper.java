/*
 * Converts a FeedDiscoverVideoItem into a CoreSharePayload.Feed. The payload carries the feed id
 * as text, the description, the object key derived from the cover URL, the fixed type "video" with
 * the value 1, and the author id as text.
 */
package feed.discover.spirit;

import app.oss.OssAccessHelper;
import com.ixrivel.core.share.CoreSharePayload;
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem;

import kotlin.jvm.internal.Intrinsics;

public abstract class FeedShareMapper {
    public static CoreSharePayload.Feed toFeedSharePayload(FeedDiscoverVideoItem feedDiscoverVideoItem) {
        Intrinsics.checkNotNullParameter(feedDiscoverVideoItem, "<this>");
        String valueOf = String.valueOf(feedDiscoverVideoItem.getFeedId());
        String description = feedDiscoverVideoItem.getDescription();
        String coverUrl = feedDiscoverVideoItem.getCoverUrl();
        // A missing cover URL becomes an empty string before object-key lookup, so objectKeyOf
        // never receives null.
        if (coverUrl == null) {
            coverUrl = "";
        }
        String objectKeyOf = OssAccessHelper.objectKeyOf(coverUrl);
        long authorId = feedDiscoverVideoItem.getAuthorId();
        // Author ids of zero or below are shared as an empty string
        Long validAuthorId = authorId;
        if (authorId <= 0) {
            validAuthorId = null;
        }
        String authorIdText = null;
        if (validAuthorId != null) {
            authorIdText = validAuthorId.toString();
        }
        // For example, author id 42 is shared as "42", while 0 or −5 is shared as "".
        return new CoreSharePayload.Feed(valueOf, "video", description, objectKeyOf, 1, authorIdText == null ? "" : authorIdText);
    }
}
