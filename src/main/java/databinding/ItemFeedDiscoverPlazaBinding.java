package databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixrivel.app.R;

/**
 * One plaza grid cell: cover, text, author and the like button.
 */
public final class ItemFeedDiscoverPlazaBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivCover;
    public final TextView tvContent;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final LinearLayout llLike;
    public final ImageView ivLike;
    public final TextView tvLikeCount;

    public ItemFeedDiscoverPlazaBinding(LinearLayout root, ImageView ivCover, TextView tvContent, ImageView ivAvatar,
            TextView tvNickname, LinearLayout llLike, ImageView ivLike, TextView tvLikeCount) {
        this.root = root;
        this.ivCover = ivCover;
        this.tvContent = tvContent;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.llLike = llLike;
        this.ivLike = ivLike;
        this.tvLikeCount = tvLikeCount;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ItemFeedDiscoverPlazaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_feed_discover_plaza, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ImageView ivCover = ViewBindings.findChildViewById(root, R.id.iv_plaza_cover);
        TextView tvContent = ViewBindings.findChildViewById(root, R.id.tv_plaza_content);
        ImageView ivAvatar = ViewBindings.findChildViewById(root, R.id.iv_plaza_avatar);
        TextView tvNickname = ViewBindings.findChildViewById(root, R.id.tv_plaza_nickname);
        LinearLayout llLike = ViewBindings.findChildViewById(root, R.id.ll_plaza_like);
        ImageView ivLike = ViewBindings.findChildViewById(root, R.id.iv_plaza_like);
        TextView tvLikeCount = ViewBindings.findChildViewById(root, R.id.tv_plaza_like_count);
        if (ivCover == null || tvContent == null || ivAvatar == null || tvNickname == null || llLike == null
                || ivLike == null || tvLikeCount == null) {
            throw new NullPointerException("Missing required view in item_feed_discover_plaza");
        }
        return new ItemFeedDiscoverPlazaBinding((LinearLayout) root, ivCover, tvContent, ivAvatar, tvNickname, llLike,
                ivLike, tvLikeCount);
    }
}
