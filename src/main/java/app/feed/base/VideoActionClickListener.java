/*
 * Click listener for a feed video card's action buttons that chooses like, comment, favorite or
 * fullscreen from the action code. Each action uses the holder's current item and falls back to
 * the item captured at construction when the holder has none, so a recycled holder reports what it
 * now shows. Like and favorite switch the icon and play an animation from the state before the
 * click, then pass the item to the adapter's callback. This class never changes the item itself.
 */
package app.feed.base;

import android.view.View;
import android.widget.ImageView;

import app.ui.media.FeedbackKind;
import app.util3.ViewFeedback;
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem;

// 视频卡片动作按钮（点赞 / 评论 / 收藏 / 分享）。
public final class VideoActionClickListener implements View.OnClickListener {
    // 各动作的分发代码。
    static final int ACTION_LIKE = 0;
    static final int ACTION_COMMENT = 1;
    static final int ACTION_FAVORITE = 2;
    static final int ACTION_FULLSCREEN = 3;

    private final int action;

    private final FeedVideoHolder playerView;
    private final FeedDiscoverVideoItem item;
    private final DiscoverVideoAdapter callbacks;

    /**
     * action picks the callback onClick fires. Any code outside 0..2 falls through to the landscape fullscreen button (the holder binds code 3 there).
     */
    public VideoActionClickListener(
            FeedVideoHolder playerView,
            FeedDiscoverVideoItem item,
            DiscoverVideoAdapter callbacks,
            int action
    ) {
        this.action = action;
        this.playerView = playerView;
        this.item = item;
        this.callbacks = callbacks;
    }

    /**
     * Shortcut constructor that always binds the comment action.
     */
    public VideoActionClickListener(
            DiscoverVideoAdapter callbacks,
            FeedVideoHolder playerView,
            FeedDiscoverVideoItem item
    ) {
        this.action = ACTION_COMMENT;
        this.callbacks = callbacks;
        this.playerView = playerView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // 点赞
            case ACTION_LIKE: {
                FeedDiscoverVideoItem current = playerView.getItem();
                if (current == null) {
                    current = item;
                }
                // The icon is switched from the state before the click, before the callback runs.
                // A liked item gets the unliked icon and a shrink, and an unliked item gets the
                // liked icon and the like feedback.
                boolean wasLiked = current.isLiked();
                if (wasLiked) {
                    playerView.getBinding().ivLike.setImageResource(2131232162);
                    // 取消点赞：轻微缩小后复原
                    ImageView ivLike = playerView.getBinding().ivLike;
                    // Cancelling and resetting the scale first stops rapid taps from stacking
                    // animations or leaving the icon at a partial scale.
                    ivLike.animate().cancel();
                    ivLike.setScaleX(1.0f);
                    ivLike.setScaleY(1.0f);
                    ivLike.animate().scaleX(0.82f).scaleY(0.82f).setDuration(90L)
                            .withEndAction(() -> ivLike.animate().scaleX(1.0f).scaleY(1.0f).setDuration(90L).start()).start();
                } else {
                    playerView.getBinding().ivLike.setImageResource(2131232163);
                    // 点赞动效
                    ImageView ivLike = playerView.getBinding().ivLike;
                    ViewFeedback.playFeedback(ivLike, FeedbackKind.LIKE);
                }
                // The callback is invoked without a null check, so the adapter must set it before
                // any click; the same holds for the comment, favorite and fullscreen callbacks.
                callbacks.getOnLikeClick().invoke(current);
                return;
            }
            // 评论
            case ACTION_COMMENT: {
                FeedDiscoverVideoItem current = playerView.getItem();
                if (current == null) {
                    current = item;
                }
                callbacks.getOnCommentClick().invoke(current);
                return;
            }
            // 收藏
            case ACTION_FAVORITE: {
                FeedDiscoverVideoItem current = playerView.getItem();
                if (current == null) {
                    current = item;
                }
                boolean wasFavorited = current.isFavorited();
                // Same pattern as like, with the favorite icon and the favorite feedback.
                if (wasFavorited) {
                    playerView.getBinding().ivFavorite.setImageResource(2131232159);
                    // 取消收藏：轻微缩小后复原
                    ImageView ivFav = playerView.getBinding().ivFavorite;
                    ivFav.animate().cancel();
                    ivFav.setScaleX(1.0f);
                    ivFav.setScaleY(1.0f);
                    ivFav.animate().scaleX(0.82f).scaleY(0.82f).setDuration(90L)
                            .withEndAction(() -> ivFav.animate().scaleX(1.0f).scaleY(1.0f).setDuration(90L).start()).start();
                } else {
                    playerView.getBinding().ivFavorite.setImageResource(2131232160);
                    // 收藏动效
                    ImageView ivFav = playerView.getBinding().ivFavorite;
                    ViewFeedback.playFeedback(ivFav, FeedbackKind.FAVORITE);
                }
                callbacks.getOnFavoriteClick().invoke(current);
                return;
            }
            // 横屏全屏
            default: {
                // Reached by code 3 and by any other code outside 0 to 2.
                FeedDiscoverVideoItem current = playerView.getItem();
                if (current == null) {
                    current = item;
                }
                callbacks.getOnFullscreenClick().invoke(current);
                return;
            }
        }
    }
}
