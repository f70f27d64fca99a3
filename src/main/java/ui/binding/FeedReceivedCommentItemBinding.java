package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Received-comment row (feed_item_received_comment): avatar, nickname, time, the comment text, the
 * moment's thumbnail and the bottom divider. Built by FeedReceivedCommentAdapter.
 */
public final class FeedReceivedCommentItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View divider;
    public final ImageView ivAvatar;
    public final ImageView ivThumbnail;
    public final TextView time;
    public final TextView tvComment;
    public final TextView nickname;

    public FeedReceivedCommentItemBinding(ConstraintLayout rootView, View divider, ImageView ivAvatar, ImageView ivThumbnail,
            TextView time, TextView tvComment, TextView nickname) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivAvatar = ivAvatar;
        this.ivThumbnail = ivThumbnail;
        this.time = time;
        this.tvComment = tvComment;
        this.nickname = nickname;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
