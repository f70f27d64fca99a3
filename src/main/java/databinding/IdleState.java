package databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Product comment row (mall_item_product_comment), found and checked by
 * MallProductCommentAdapter.onCreateBinding: avatar, name, time, five stars with the score, the
 * text and its expand toggle, and the divider.
 */
public final class IdleState implements ViewBinding {
    public final LinearLayout rootView;
    public final View divider;
    public final ImageView ivAvatar;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final LinearLayout starRow;
    public final TextView content;
    public final TextView time;
    public final TextView more;
    public final TextView userName;
    public final TextView score;

    public IdleState(LinearLayout rootView, View divider, ImageView ivAvatar, ImageView star1, ImageView star2,
            ImageView star3, ImageView star4, ImageView star5, LinearLayout starRow, TextView content,
            TextView time, TextView more, TextView userName, TextView score) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivAvatar = ivAvatar;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.starRow = starRow;
        this.content = content;
        this.time = time;
        this.more = more;
        this.userName = userName;
        this.score = score;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
