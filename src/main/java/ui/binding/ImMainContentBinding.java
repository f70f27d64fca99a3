package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

/**
 * One class serves two layouts. type 0 is the im main tab bar (fields named as ImMainFragment
 * reads them), built field by field by its inflater; type 1 is the moment comment row
 * (item_moment_comment), built by bind. Fields of the other layout stay null.
 */
public final class ImMainContentBinding implements ViewBinding {
    public final int type;
    public final View root;

    public LinearLayout contentRoot;
    public ImageView plusButton;
    public ImageView leftAction;
    public ImageView rightAction;
    public LinearLayout llMain;
    public RelativeLayout feedTab;
    public RelativeLayout momentsTab;
    public View statusBarView;
    public RelativeLayout rlTab;
    public TextView numCalls;
    public TextView numMessages;
    public TextView numRed;
    public TextView feedLabel;
    public TextView momentsLabel;
    public View feedIndicator;
    public View momentsIndicator;

    public View commentRoot;
    public ImageView ivCommentAvatar;
    public ImageView ivCommentLike;
    public ImageView ivCommentReply;
    public View replyPreviewContainer;
    public TextView tvCommentContent;
    public TextView tvCommentDelete;
    public TextView tvCommentLikeCount;
    public TextView tvCommentNickname;
    public TextView tvCommentReplyCount;
    public TextView tvCommentTime;
    public TextView tvReplyPreview1;
    public TextView tvReplyPreview2;
    public TextView tvViewAllReplies;
    public View viewCommentDivider;

    public ImMainContentBinding(LinearLayout root, ImageView plusButton, ImageView leftAction, ImageView rightAction,
            LinearLayout llMain, RelativeLayout feedTab, RelativeLayout momentsTab, View statusBarView, RelativeLayout rlTab,
            LinearLayout contentRoot, TextView numCalls, TextView numMessages, TextView numRed, TextView feedLabel,
            TextView momentsLabel, View feedIndicator, View momentsIndicator) {
        this.type = 0;
        this.root = root;
        this.plusButton = plusButton;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
        this.llMain = llMain;
        this.feedTab = feedTab;
        this.momentsTab = momentsTab;
        this.statusBarView = statusBarView;
        this.rlTab = rlTab;
        this.contentRoot = contentRoot;
        this.numCalls = numCalls;
        this.numMessages = numMessages;
        this.numRed = numRed;
        this.feedLabel = feedLabel;
        this.momentsLabel = momentsLabel;
        this.feedIndicator = feedIndicator;
        this.momentsIndicator = momentsIndicator;
    }

    private ImMainContentBinding(View root) {
        this.type = 1;
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    private static View require(View view, int id) {
        View child = ViewBindings.findChildViewById(view, id);
        if (child != null) {
            return child;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** Binds a comment row; the row root is also its click target. */
    public static ImMainContentBinding bind(View view) {
        ImMainContentBinding binding = new ImMainContentBinding(view);
        binding.commentRoot = view;
        binding.ivCommentAvatar = (ImageView) require(view, R.id.iv_comment_avatar);
        binding.ivCommentLike = (ImageView) require(view, R.id.iv_comment_like);
        binding.ivCommentReply = (ImageView) require(view, R.id.iv_comment_reply);
        binding.replyPreviewContainer = require(view, R.id.reply_preview_container);
        binding.tvCommentContent = (TextView) require(view, R.id.tv_comment_content);
        binding.tvCommentDelete = (TextView) require(view, R.id.tv_comment_delete);
        binding.tvCommentLikeCount = (TextView) require(view, R.id.tv_comment_like_count);
        binding.tvCommentNickname = (TextView) require(view, R.id.tv_comment_nickname);
        binding.tvCommentReplyCount = (TextView) require(view, R.id.tv_comment_reply_count);
        binding.tvCommentTime = (TextView) require(view, R.id.tv_comment_time);
        binding.tvReplyPreview1 = (TextView) require(view, R.id.tv_reply_preview1);
        binding.tvReplyPreview2 = (TextView) require(view, R.id.tv_reply_preview2);
        binding.tvViewAllReplies = (TextView) require(view, R.id.tv_view_all_replies);
        binding.viewCommentDivider = require(view, R.id.view_comment_divider);
        return binding;
    }
}
