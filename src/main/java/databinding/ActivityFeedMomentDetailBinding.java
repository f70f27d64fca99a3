package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.EmptyStateBinding;
import com.ixrivel.R;

/**
 * Moment detail screen (activity_feed_moment_detail): the header with author, tag, time, location,
 * follow and view count; the text; the image grid, the single-image row or the video cover; the
 * comment list with its empty state; and the bottom bar with the comment input, like and favorite.
 */
public final class ActivityFeedMomentDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout layoutMomentHeader;
    public final ImageView ivMomentAvatar;
    public final TextView tvMomentNickname;
    public final TextView tvMomentTag;
    public final TextView tvMomentTime;
    public final TextView tvMomentLocation;
    public final TextView tvFollow;
    public final ViewCountBinding layoutViewCount;
    public final TextView tvMomentContent;
    public final RecyclerView rvMomentImages;
    public final ConstraintLayout layoutMomentSingleImage;
    public final FrameLayout flSingleImage1;
    public final FrameLayout flSingleImage2;
    public final FrameLayout flSingleImage3;
    public final ImageView ivSingleImage1;
    public final ImageView ivSingleImage2;
    public final ImageView ivSingleImage3;
    public final View viewSingleMoreOverlay;
    public final TextView tvSingleMoreCount;
    public final FrameLayout layoutMomentVideo;
    public final ImageView ivMomentVideoCover;
    public final ImageView ivMomentVideoPlay;
    public final TextView tvMomentDuration;
    public final TextView tvCommentCount;
    public final EmptyStateBinding layoutCommentEmpty;
    public final RecyclerView rvComments;
    public final NestedScrollView nsvContent;
    public final LinearLayout layoutBottomBar;
    public final EditText etComment;
    public final LinearLayout layoutLike;
    public final ImageView ivLike;
    public final TextView tvLikeCount;
    public final LinearLayout layoutFavorite;
    public final ImageView ivFavorite;
    public final TextView tvFavoriteCount;

    private ActivityFeedMomentDetailBinding(ConstraintLayout rootView, View[] views, ViewCountBinding viewCount,
            EmptyStateBinding commentEmpty) {
        this.rootView = rootView;
        this.layoutMomentHeader = (ConstraintLayout) views[0];
        this.ivMomentAvatar = (ImageView) views[1];
        this.tvMomentNickname = (TextView) views[2];
        this.tvMomentTag = (TextView) views[3];
        this.tvMomentTime = (TextView) views[4];
        this.tvMomentLocation = (TextView) views[5];
        this.tvFollow = (TextView) views[6];
        this.layoutViewCount = viewCount;
        this.tvMomentContent = (TextView) views[7];
        this.rvMomentImages = (RecyclerView) views[8];
        this.layoutMomentSingleImage = (ConstraintLayout) views[9];
        this.flSingleImage1 = (FrameLayout) views[10];
        this.flSingleImage2 = (FrameLayout) views[11];
        this.flSingleImage3 = (FrameLayout) views[12];
        this.ivSingleImage1 = (ImageView) views[13];
        this.ivSingleImage2 = (ImageView) views[14];
        this.ivSingleImage3 = (ImageView) views[15];
        this.viewSingleMoreOverlay = (View) views[16];
        this.tvSingleMoreCount = (TextView) views[17];
        this.layoutMomentVideo = (FrameLayout) views[18];
        this.ivMomentVideoCover = (ImageView) views[19];
        this.ivMomentVideoPlay = (ImageView) views[20];
        this.tvMomentDuration = (TextView) views[21];
        this.tvCommentCount = (TextView) views[22];
        this.layoutCommentEmpty = commentEmpty;
        this.rvComments = (RecyclerView) views[23];
        this.nsvContent = (NestedScrollView) views[24];
        this.layoutBottomBar = (LinearLayout) views[25];
        this.etComment = (EditText) views[26];
        this.layoutLike = (LinearLayout) views[27];
        this.ivLike = (ImageView) views[28];
        this.tvLikeCount = (TextView) views[29];
        this.layoutFavorite = (LinearLayout) views[30];
        this.ivFavorite = (ImageView) views[31];
        this.tvFavoriteCount = (TextView) views[32];
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityFeedMomentDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFeedMomentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feed_moment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Every view is required; the first missing one throws with its resource name. */
    public static ActivityFeedMomentDetailBinding bind(View root) {
        int[] ids = {
                R.id.layout_moment_detail_header,
                R.id.iv_moment_detail_avatar,
                R.id.tv_moment_detail_nickname,
                R.id.tv_moment_detail_tag,
                R.id.tv_moment_detail_time,
                R.id.tv_moment_detail_location,
                R.id.tv_moment_detail_follow,
                R.id.tv_moment_detail_content,
                R.id.rv_moment_detail_images,
                R.id.layout_moment_detail_single_image,
                R.id.fl_moment_detail_image_1,
                R.id.fl_moment_detail_image_2,
                R.id.fl_moment_detail_image_3,
                R.id.iv_moment_detail_image_1,
                R.id.iv_moment_detail_image_2,
                R.id.iv_moment_detail_image_3,
                R.id.view_moment_detail_image_more_mask,
                R.id.tv_moment_detail_image_more,
                R.id.layout_moment_detail_video,
                R.id.iv_moment_detail_video_cover,
                R.id.iv_moment_detail_video_play,
                R.id.tv_moment_detail_duration,
                R.id.tv_moment_detail_comment_count,
                R.id.rv_moment_detail_comments,
                R.id.nsv_moment_detail_content,
                R.id.layout_moment_detail_bottom_bar,
                R.id.et_moment_detail_comment,
                R.id.layout_moment_detail_like,
                R.id.iv_moment_detail_like,
                R.id.tv_moment_detail_like_count,
                R.id.layout_moment_detail_favorite,
                R.id.iv_moment_detail_favorite,
                R.id.tv_moment_detail_favorite_count,
        };
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(root, ids[index]);
            if (views[index] == null) {
                throw missing(root, ids[index]);
            }
        }
        View viewCount = ViewBindings.findChildViewById(root, R.id.layout_moment_detail_view_count);
        if (viewCount == null) {
            throw missing(root, R.id.layout_moment_detail_view_count);
        }
        View commentEmpty = ViewBindings.findChildViewById(root, R.id.layout_moment_detail_comment_empty);
        if (commentEmpty == null) {
            throw missing(root, R.id.layout_moment_detail_comment_empty);
        }
        return new ActivityFeedMomentDetailBinding((ConstraintLayout) root, views, ViewCountBinding.bind(viewCount),
                EmptyStateBinding.bind(commentEmpty));
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /** The view-count chip of the header, shown to the author only. */
    public static final class ViewCountBinding implements ViewBinding {
        public final LinearLayout rootView;
        public final TextView tvViewCount;

        private ViewCountBinding(LinearLayout rootView, TextView tvViewCount) {
            this.rootView = rootView;
            this.tvViewCount = tvViewCount;
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }

        public static ViewCountBinding bind(View view) {
            TextView tvViewCount = ViewBindings.findChildViewById(view, R.id.tv_moment_detail_view_count);
            if (tvViewCount == null) {
                throw missing(view, R.id.tv_moment_detail_view_count);
            }
            return new ViewCountBinding((LinearLayout) view, tvViewCount);
        }
    }
}
