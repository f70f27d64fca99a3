package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

/**
 * One discover video row (item_feed_discover_video), built by DiscoverVideoAdapter in the order it
 * looks the views up. layoutInfo and layoutActions are the comment sheet's names for the bottom
 * info and the side actions.
 */
public final class DiscoverVideoItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout btnComment;
    public final LinearLayout btnFavorite;
    public final LinearLayout btnLike;
    public final LinearLayout btnShare;
    public final TextView btnLandscapeFullscreen;
    public final ImageView ivAvatar;
    public final ImageView ivCover;
    public final ImageView ivFavorite;
    public final ImageView ivLike;
    public final ImageView ivPlayPauseCenter;
    public final ImageView ivProductImage;
    public final ImageView ivShare;
    public final ImageView ivSpeedArrow1;
    public final ImageView ivSpeedArrow2;
    public final ImageView ivSpeedArrow3;
    public final ImageView ivSpeedArrow4;
    public final LinearLayout layoutBottomInfo;
    public final FrameLayout layoutDoubleTapHearts;
    public final LinearLayout layoutLocation;
    public final LinearLayout layoutProduct;
    public final LinearLayout layoutSideActions;
    public final LinearLayout layoutSpeedBoost;
    public final FrameLayout layoutVideoStage;
    public final FrameLayout layoutVideoSurface;
    public final PlayerView playerView;
    public final SeekBar seekVideoProgress;
    public final TextView tvCommentCount;
    public final TextView tvDescription;
    public final TextView tvDescriptionExpandToggle;
    public final TextView tvFavoriteCount;
    public final ImageView tvFollowPlus;
    public final TextView tvLikeCount;
    public final TextView tvLocation;
    public final TextView tvNickname;
    public final TextView tvProductName;
    public final TextView tvShareCount;
    public final TextView tvCoinReward;
    public final TextView tvVideoProgressTime;
    public final View viewTouchCenter;
    public final View viewTouchLeft;
    public final View viewTouchRight;
    public final View viewVideoMask;
    public final LinearLayout layoutInfo;
    public final LinearLayout layoutActions;
    /** FeedVideoHolder's names: the follow button, the like/comment/favourite buttons, the progress row. */
    public final ImageView btnFollow;
    public final LinearLayout btnAction0;
    public final LinearLayout btnAction1;
    public final LinearLayout btnAction2;
    public final LinearLayout layoutVideoProgress;
    /** The Java helpers' names: the cover, the hearts layer, the progress bar and its time label. */
    public final ImageView coverView;
    public final FrameLayout stageFrame;
    public final SeekBar seekBar;
    public final TextView tvTime;

    public DiscoverVideoItemBinding(FrameLayout root,
            LinearLayout btnComment,
            LinearLayout btnFavorite,
            LinearLayout btnLike,
            LinearLayout btnShare,
            TextView btnLandscapeFullscreen,
            ImageView ivAvatar,
            ImageView ivCover,
            ImageView ivFavorite,
            ImageView ivLike,
            ImageView ivPlayPauseCenter,
            ImageView ivProductImage,
            ImageView ivShare,
            ImageView ivSpeedArrow1,
            ImageView ivSpeedArrow2,
            ImageView ivSpeedArrow3,
            ImageView ivSpeedArrow4,
            LinearLayout layoutBottomInfo,
            FrameLayout layoutDoubleTapHearts,
            LinearLayout layoutLocation,
            LinearLayout layoutProduct,
            LinearLayout layoutSideActions,
            LinearLayout layoutSpeedBoost,
            FrameLayout layoutVideoStage,
            FrameLayout layoutVideoSurface,
            PlayerView playerView,
            SeekBar seekVideoProgress,
            TextView tvCommentCount,
            TextView tvDescription,
            TextView tvDescriptionExpandToggle,
            TextView tvFavoriteCount,
            ImageView tvFollowPlus,
            TextView tvLikeCount,
            TextView tvLocation,
            TextView tvNickname,
            TextView tvProductName,
            TextView tvShareCount,
            TextView tvCoinReward,
            TextView tvVideoProgressTime,
            View viewTouchCenter,
            View viewTouchLeft,
            View viewTouchRight,
            View viewVideoMask) {
        this.root = root;
        this.btnComment = btnComment;
        this.btnFavorite = btnFavorite;
        this.btnLike = btnLike;
        this.btnShare = btnShare;
        this.btnLandscapeFullscreen = btnLandscapeFullscreen;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.ivFavorite = ivFavorite;
        this.ivLike = ivLike;
        this.ivPlayPauseCenter = ivPlayPauseCenter;
        this.ivProductImage = ivProductImage;
        this.ivShare = ivShare;
        this.ivSpeedArrow1 = ivSpeedArrow1;
        this.ivSpeedArrow2 = ivSpeedArrow2;
        this.ivSpeedArrow3 = ivSpeedArrow3;
        this.ivSpeedArrow4 = ivSpeedArrow4;
        this.layoutBottomInfo = layoutBottomInfo;
        this.layoutDoubleTapHearts = layoutDoubleTapHearts;
        this.layoutLocation = layoutLocation;
        this.layoutProduct = layoutProduct;
        this.layoutSideActions = layoutSideActions;
        this.layoutSpeedBoost = layoutSpeedBoost;
        this.layoutVideoStage = layoutVideoStage;
        this.layoutVideoSurface = layoutVideoSurface;
        this.playerView = playerView;
        this.seekVideoProgress = seekVideoProgress;
        this.tvCommentCount = tvCommentCount;
        this.tvDescription = tvDescription;
        this.tvDescriptionExpandToggle = tvDescriptionExpandToggle;
        this.tvFavoriteCount = tvFavoriteCount;
        this.tvFollowPlus = tvFollowPlus;
        this.tvLikeCount = tvLikeCount;
        this.tvLocation = tvLocation;
        this.tvNickname = tvNickname;
        this.tvProductName = tvProductName;
        this.tvShareCount = tvShareCount;
        this.tvCoinReward = tvCoinReward;
        this.tvVideoProgressTime = tvVideoProgressTime;
        this.viewTouchCenter = viewTouchCenter;
        this.viewTouchLeft = viewTouchLeft;
        this.viewTouchRight = viewTouchRight;
        this.viewVideoMask = viewVideoMask;
        this.layoutInfo = layoutBottomInfo;
        this.layoutActions = layoutSideActions;
        this.btnFollow = tvFollowPlus;
        this.btnAction0 = btnLike;
        this.btnAction1 = btnComment;
        this.btnAction2 = btnFavorite;
        this.layoutVideoProgress = root.findViewById(2131363520);
        this.coverView = ivCover;
        this.stageFrame = layoutDoubleTapHearts;
        this.seekBar = seekVideoProgress;
        this.tvTime = tvVideoProgressTime;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
