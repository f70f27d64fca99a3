/*
 * Builds the share payload for a moment list item; image posts and video posts are the only
 * accepted kinds. Each becomes a CoreSharePayload.Feed holding the item id as text, a type string,
 * the content, an object key taken from the first image or from the cover, a Youvision flag of 1
 * or 0, and the author id as text. Example: a Youvision video with id 7 and author 42 gives
 * Feed("7", "video", content, key, 1, "42").
 */
package app.feed.moments;

import kotlin.collections.CollectionsKt;
import com.ixrivel.core.share.CoreSharePayload;
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem;

import app.oss.OssAccessHelper;

public abstract class FeedMomentSharePayloadKt {
    public static final CoreSharePayload.Feed getToSharePayload(FeedMomentListItem feedMomentListItem) {
        // This is 1 for Youvision posts and 0 otherwise, and it is passed as the fifth payload
        // argument.
        int i = feedMomentListItem.isYouvision() ? 1 : 0;
        String authorUserIdText = "";
        // Only Youvision posts carry the author id in the share payload.
        if (feedMomentListItem.isYouvision()) {
            long authorUserId;
            if (feedMomentListItem instanceof FeedMomentListItem.ImagePost) {
                authorUserId = ((FeedMomentListItem.ImagePost) feedMomentListItem).getAuthorUserId();
            } else {
                if (!(feedMomentListItem instanceof FeedMomentListItem.VideoPost)) {
                    // Any list item type other than ImagePost or VideoPost throws here, and again
                    // below.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                authorUserId = ((FeedMomentListItem.VideoPost) feedMomentListItem).getAuthorUserId();
            }
            Long lValueOf = Long.valueOf(authorUserId);
            // A non-positive author id counts as absent and leaves the author text empty: author 0
            // gives "", while author 42 gives "42".
            if (authorUserId <= 0) {
                lValueOf = null;
            }
            if (lValueOf != null) {
                authorUserIdText = lValueOf.toString();
            }
        }
        String str = authorUserIdText;
        if (feedMomentListItem instanceof FeedMomentListItem.ImagePost) {
            String strValueOf = String.valueOf(feedMomentListItem.getId());
            FeedMomentListItem.ImagePost imagePost = (FeedMomentListItem.ImagePost) feedMomentListItem;
            // An empty image list yields null here, so objectKeyOf receives "" instead.
            String firstImageUrl = (String) CollectionsKt.firstOrNull(imagePost.getImageUrlList());
            String strObjectKeyOf = OssAccessHelper.objectKeyOf(firstImageUrl != null ? firstImageUrl : "");
            return new CoreSharePayload.Feed(strValueOf, "image", imagePost.getContent(), strObjectKeyOf, i, str);
        }
        if (!(feedMomentListItem instanceof FeedMomentListItem.VideoPost)) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        String strValueOf2 = String.valueOf(feedMomentListItem.getId());
        FeedMomentListItem.VideoPost videoPost = (FeedMomentListItem.VideoPost) feedMomentListItem;
        String coverUrl = videoPost.getCoverUrl();
        // A missing cover likewise reaches objectKeyOf as "".
        String strObjectKeyOf2 = OssAccessHelper.objectKeyOf(coverUrl != null ? coverUrl : "");
        return new CoreSharePayload.Feed(strValueOf2, "video", videoPost.getContent(), strObjectKeyOf2, i, str);
    }
}
