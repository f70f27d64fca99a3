package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

/**
 * One class serves several layouts: the mine pull header (built field by field by its inflater),
 * the invitation user row (bind), the moment reply row (inflate) and the moment action bar. Fields
 * of the other layouts stay null.
 */
public final class MineHeaderBinding implements ViewBinding {
    public final View root;

    public ImageView pullCloud1;
    public ImageView pullCloud2;
    public ImageView pullCloud3;
    public ImageView pullCloud4;
    public FrameLayout pullCloudsContainer;
    public LinearLayout pullCloudsStage;
    public LinearLayout pullHeader;
    public TextView pullGreeting;

    public ImageView ivAvatar;
    public ImageView ivMerchantBadge;
    public ImageView ivRemarkEdit;
    public ImageView ivSpiritBadge;
    public TextView tvInviteTime;
    public TextView tvNickname;
    public TextView tvPhone;

    public View replyBody;
    public ImageView ivReplyAvatar;
    public ImageView ivReplyLike;
    public TextView tvReplyContent;
    public TextView tvReplyDelete;
    public TextView tvReplyLikeCount;
    public TextView tvReplyNickname;
    public TextView tvReplyTime;

    public ImageView likeIcon;
    public TextView likeCountText;
    public ImageView favoriteIcon;
    public TextView favoriteCountText;
    public TextView commentCountText;
    public ImageView shareIcon;
    public TextView shareCountText;

    public MineHeaderBinding(LinearLayout root, ImageView pullCloud1, ImageView pullCloud2, ImageView pullCloud3,
            ImageView pullCloud4, FrameLayout pullCloudsContainer, LinearLayout pullCloudsStage, LinearLayout pullHeader,
            TextView pullGreeting) {
        this.root = root;
        this.pullCloud1 = pullCloud1;
        this.pullCloud2 = pullCloud2;
        this.pullCloud3 = pullCloud3;
        this.pullCloud4 = pullCloud4;
        this.pullCloudsContainer = pullCloudsContainer;
        this.pullCloudsStage = pullCloudsStage;
        this.pullHeader = pullHeader;
        this.pullGreeting = pullGreeting;
    }

    private MineHeaderBinding(View root) {
        this.root = root;
    }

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

    /** Binds an invitation user row. */
    public static MineHeaderBinding bind(View view) {
        MineHeaderBinding binding = new MineHeaderBinding(view);
        binding.ivAvatar = (ImageView) require(view, R.id.iv_avatar);
        binding.ivMerchantBadge = (ImageView) require(view, R.id.iv_merchant_badge);
        binding.ivRemarkEdit = (ImageView) require(view, R.id.iv_remark_edit);
        binding.ivSpiritBadge = (ImageView) require(view, R.id.iv_spirit_badge);
        binding.tvInviteTime = (TextView) require(view, R.id.tv_invite_time);
        binding.tvNickname = (TextView) require(view, R.id.tv_nickname);
        binding.tvPhone = (TextView) require(view, R.id.tv_phone);
        return binding;
    }

    /** Binds a moment action bar (like, favorite, comment and share icons with their counts). */
    public static MineHeaderBinding bindMomentActionBar(View view) {
        MineHeaderBinding binding = new MineHeaderBinding(view);
        binding.likeIcon = (ImageView) require(view, R.id.iv_moment_action_like);
        binding.likeCountText = (TextView) require(view, R.id.tv_moment_action_like_count);
        binding.favoriteIcon = (ImageView) require(view, R.id.iv_moment_action_favorite);
        binding.favoriteCountText = (TextView) require(view, R.id.tv_moment_action_favorite_count);
        binding.commentCountText = (TextView) require(view, R.id.tv_moment_action_comment_count);
        binding.shareIcon = (ImageView) require(view, R.id.iv_moment_action_share);
        binding.shareCountText = (TextView) require(view, R.id.tv_moment_action_share_count);
        return binding;
    }

    /** Inflates a moment reply row under parent without attaching it; the row root is its click target. */
    public static MineHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_moment_reply, parent, false);
        MineHeaderBinding binding = new MineHeaderBinding(view);
        binding.replyBody = view;
        binding.ivReplyAvatar = (ImageView) require(view, R.id.iv_reply_avatar);
        binding.ivReplyLike = (ImageView) require(view, R.id.iv_reply_like);
        binding.tvReplyContent = (TextView) require(view, R.id.tv_reply_content);
        binding.tvReplyDelete = (TextView) require(view, R.id.tv_reply_delete);
        binding.tvReplyLikeCount = (TextView) require(view, R.id.tv_reply_like_count);
        binding.tvReplyNickname = (TextView) require(view, R.id.tv_reply_nickname);
        binding.tvReplyTime = (TextView) require(view, R.id.tv_reply_time);
        return binding;
    }
}
