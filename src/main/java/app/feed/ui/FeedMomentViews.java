/*
 * Static binders for a feed moment row: the like, favorite, comment and share counters and their
 * taps, the author avatar, the overflow menu button, a count badge and a visibility helper.
 * bindImagePost and bindVideoPost read an item's counts and flags, wrap the MoreMenuContext and
 * the post in per-action callbacks, and then call bindActionCounts. The binders that attach
 * listeners replace or clear them on every call, so a recycled row does not keep handlers from a
 * previous item.
 */
package app.feed.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.feed.moments.MoreMenuMode;
import app.feed.ui2.FeedTextFormatter;
import app.location2.MediaPermissionHelper;
import app.ui.binding.MineHeaderBinding;
import app.util3.AuthSession;
import app.util3.CountFormatter;
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem;
import consent.dialog.CategoryClickListener;
import kotlin.NoWhenBranchMatchedException;
import java.util.List;
import ui.binding.SingleTextBinding;

public abstract class FeedMomentViews {

    /**
     * Every count goes through FeedTextFormatter.formatCount. Like, favorite and share each have
     * two tap targets, the icon and its count text, wired to the same callback. The comment count
     * only gets its text here and no listener. Each view gets a distinct CategoryClickListener
     * number, from 10 to 15.
     */
    public static void bindActionCounts(MineHeaderBinding binding, int likeCount, int favoriteCount, int commentCount, int shareCount, boolean liked, boolean favorited, Function0 onLikeClick, Function0 onFavoriteClick, Function0 onShareClick) {
        // likeIcon is held as a View and cast to ImageView at each use.
        View view = binding.likeIcon;
        // Active / normal like icon
        ((ImageView) view).setImageResource(liked ? 2131232193 : 2131232192);
        TextView likeCountText = (TextView) binding.likeCountText;
        likeCountText.setText(FeedTextFormatter.formatCount(likeCount));
        ImageView favoriteIcon = (ImageView) binding.favoriteIcon;
        // Active / normal favorite icon
        favoriteIcon.setImageResource(favorited ? 2131232158 : 2131232157);
        TextView favoriteCountText = (TextView) binding.favoriteCountText;
        favoriteCountText.setText(FeedTextFormatter.formatCount(favoriteCount));
        binding.commentCountText.setText(FeedTextFormatter.formatCount(commentCount));
        TextView shareCountText = (TextView) binding.shareCountText;
        shareCountText.setText(FeedTextFormatter.formatCount(shareCount));
        ((ImageView) view).setOnClickListener(new CategoryClickListener(10, onLikeClick));
        likeCountText.setOnClickListener(new CategoryClickListener(11, onLikeClick));
        favoriteIcon.setOnClickListener(new CategoryClickListener(12, onFavoriteClick));
        favoriteCountText.setOnClickListener(new CategoryClickListener(13, onFavoriteClick));
        ((ImageView) binding.shareIcon).setOnClickListener(new CategoryClickListener(14, onShareClick));
        shareCountText.setOnClickListener(new CategoryClickListener(15, onShareClick));
    }

    /**
     * New callback instances are created on every bind. Each one captures both the context and
     * this post.
     */
    public static void bindImagePost(MineHeaderBinding binding, FeedMomentListItem.ImagePost imagePost, MoreMenuContext moreMenuContext) {
        bindActionCounts(binding, imagePost.getLikeCount(), imagePost.getFavoriteCount(), imagePost.getCommentCount(), imagePost.getShareCount(), imagePost.getLiked(), imagePost.getFavorited(), new ImagePostLikeCallback(moreMenuContext, imagePost), new ImagePostFavoriteCallback(moreMenuContext, imagePost), new ImagePostShareCallback(moreMenuContext, imagePost));
    }

    /**
     * Works like bindImagePost but reads the counts and flags from a VideoPost.
     */
    public static void bindVideoPost(MineHeaderBinding binding, FeedMomentListItem.VideoPost videoPost, MoreMenuContext moreMenuContext) {
        bindActionCounts(binding, videoPost.getLikeCount(), videoPost.getFavoriteCount(), videoPost.getCommentCount(), videoPost.getShareCount(), videoPost.getLiked(), videoPost.getFavorited(), new VideoPostLikeCallback(moreMenuContext, videoPost), new VideoPostFavoriteCallback(moreMenuContext, videoPost), new VideoPostShareCallback(moreMenuContext, videoPost));
    }

    /**
     * Resolves the avatar URL and the author id from an ImagePost or a VideoPost; any other
     * subtype throws NoWhenBranchMatchedException. The click listener is attached before the image
     * source is chosen, so it is set on both the resource path and the URL path.
     */
    public static void bindAvatar(ImageView imageView, FeedMomentListItem item, long userId) {
        String avatarUrl;
        int avatarRes;
        long authorUserId;
        boolean isImagePost = item instanceof FeedMomentListItem.ImagePost;
        if (isImagePost) {
            avatarUrl = ((FeedMomentListItem.ImagePost)item).getAvatarUrl();
        } else {
            if (!(item instanceof FeedMomentListItem.VideoPost)) {
                throw new NoWhenBranchMatchedException();
            }
            avatarUrl = ((FeedMomentListItem.VideoPost)item).getAvatarUrl();
        }
        if (isImagePost) {
            authorUserId = ((FeedMomentListItem.ImagePost)item).getAuthorUserId();
        } else {
            if (item instanceof FeedMomentListItem.VideoPost) {
                authorUserId = ((FeedMomentListItem.VideoPost)item).getAuthorUserId();
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        imageView.setOnClickListener(new AvatarClickListener(imageView, authorUserId, userId, 0));
        // A null URL, an empty one, or one of only whitespace such as "  " takes the local
        // resource path instead of a network load.
        if (avatarUrl == null || StringsKt.isBlank(avatarUrl)) {
            if (isImagePost) {
                avatarRes = ((FeedMomentListItem.ImagePost)item).getAvatarRes();
            } else if (item instanceof FeedMomentListItem.VideoPost) {
                avatarRes = ((FeedMomentListItem.VideoPost)item).getAvatarRes();
            } else {
                throw new NoWhenBranchMatchedException();
            }
            // Fall back to the default avatar drawable
            if (avatarRes == 0) {
                avatarRes = 2131232122;
            }
            imageView.setImageResource(avatarRes);
        } else {
            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // Loads the remote avatar, passing the default drawable id used on the resource path
            // for both drawable arguments.
            MediaPermissionHelper.loadCenterCropImageDefaults(context, avatarUrl, imageView, 2131232122, 2131232122, 32);
        }
    }

    /**
     * The button is visible only when the mode is not NONE and onClick is set. Otherwise it is
     * GONE and its old listener is removed, so a recycled row cannot fire a callback for an
     * earlier item.
     */
    public static void bindMenuButton(ImageView imageView, long itemId, MoreMenuContext moreMenuContext) {
        boolean visible;
        if (moreMenuContext.mode != MoreMenuMode.NONE && moreMenuContext.onClick != null) {
            visible = true;
        } else {
            visible = false;
        }
        imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            imageView.setOnClickListener(null);
            return;
        }
        // The lambda reads moreMenuContext.onClick again at tap time. It passes the bound itemId,
        // boxed as a Long, together with the tapped view.
        imageView.setOnClickListener(view -> {
            Function2 onClick = moreMenuContext.onClick;
            if (onClick != null) {
                onClick.invoke(Long.valueOf(itemId), view);
            }
        });
    }

    /**
     * The badge needs a non-null count, a positive userId, and a userId equal to
     * AuthSession.getUserId(). For example, userId 0 hides it even if the session also reports 0,
     * and a null count hides it for every user.
     */
    public static void bindCountBadge(SingleTextBinding binding, long userId, Long count) {
        Long shownCount;
        // Only shown on the current user's own items
        if (count != null && userId > 0 && userId == AuthSession.getUserId()) {
            shownCount = count;
        } else {
            shownCount = null;
        }
        View view = binding.root;
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        // GONE rather than INVISIBLE, so a row with no count gives the badge no space.
        view.setVisibility(shownCount != null ? View.VISIBLE : View.GONE);
        if (shownCount != null) {
            List units = FeedTextFormatter.dateFormatPatterns;
            // Text is set only while the badge is visible; a hidden badge keeps whatever text it
            // last had.
            binding.messageText.setText(CountFormatter.formatCount(shownCount, "\u4e07"));
        }
    }

    /**
     * Visibility setter that tolerates null: a null view is skipped, true gives VISIBLE and false
     * gives GONE.
     */
    public static void setVisibleOrGone(TextView textView, boolean visible) {
        if (textView == null) {
            return;
        }
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
