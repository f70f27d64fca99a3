package app.feed.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.MineHeaderBinding;
import ui.binding.SingleTextBinding;

/**
 * Binding of a moment row (item_moment_post): author header, text, the three-cell image grid, the
 * video cover, the action bar, the view-count badge and the apply-friend lock overlay.
 */
public final class MomentPostBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final TextView tvTime;
    public final ImageView ivMore;
    public final TextView tvContent;
    public final TextView tvTag;
    public final TextView tvLocation;
    public final ConstraintLayout clImages;
    public final FrameLayout flImage1;
    public final FrameLayout flImage2;
    public final FrameLayout flImage3;
    public final ImageView ivImage1;
    public final ImageView ivImage2;
    public final ImageView ivImage3;
    public final View viewImageMoreMask;
    public final TextView tvImageMore;
    public final FrameLayout flVideo;
    public final ImageView ivVideoCover;
    public final TextView tvVideoDuration;
    public final TextView tvVideoPlayCount;
    public final MineHeaderBinding actionBar;
    public final SingleTextBinding viewCountBadge;
    public final FrameLayout flLock;
    public final TextView tvApplyFriend;

    private MomentPostBinding(LinearLayout root) {
        this.root = root;
        this.ivAvatar = require(root, R.id.iv_moment_post_avatar);
        this.tvNickname = require(root, R.id.tv_moment_post_nickname);
        this.tvTime = require(root, R.id.tv_moment_post_time);
        this.ivMore = require(root, R.id.iv_moment_post_more);
        this.tvContent = require(root, R.id.tv_moment_post_content);
        this.tvTag = require(root, R.id.tv_moment_post_tag);
        this.tvLocation = require(root, R.id.tv_moment_post_location);
        this.clImages = require(root, R.id.cl_moment_post_images);
        this.flImage1 = require(root, R.id.fl_moment_post_image_1);
        this.flImage2 = require(root, R.id.fl_moment_post_image_2);
        this.flImage3 = require(root, R.id.fl_moment_post_image_3);
        this.ivImage1 = require(root, R.id.iv_moment_post_image_1);
        this.ivImage2 = require(root, R.id.iv_moment_post_image_2);
        this.ivImage3 = require(root, R.id.iv_moment_post_image_3);
        this.viewImageMoreMask = require(root, R.id.view_moment_post_image_more_mask);
        this.tvImageMore = require(root, R.id.tv_moment_post_image_more);
        this.flVideo = require(root, R.id.fl_moment_post_video);
        this.ivVideoCover = require(root, R.id.iv_moment_post_video_cover);
        this.tvVideoDuration = require(root, R.id.tv_moment_post_video_duration);
        this.tvVideoPlayCount = require(root, R.id.tv_moment_post_video_play_count);
        this.actionBar = MineHeaderBinding.bindMomentActionBar(require(root, R.id.ll_moment_post_actions));
        this.viewCountBadge = new SingleTextBinding(require(root, R.id.ll_moment_post_view_count),
                require(root, R.id.tv_moment_post_view_count), 6);
        this.flLock = require(root, R.id.fl_moment_post_lock);
        this.tvApplyFriend = require(root, R.id.tv_moment_post_apply_friend);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View view, int id) {
        View child = ViewBindings.findChildViewById(view, id);
        if (child != null) {
            return (T) child;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** Inflates a moment row under parent without attaching it. */
    public static MomentPostBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new MomentPostBinding((LinearLayout) inflater.inflate(R.layout.item_moment_post, parent, false));
    }
}
