package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.app.R;

/** The friend profile's sticky bar (layout_friend_profile_sticky_bar): back, avatar and more. */
public final class LayoutFriendProfileStickyBarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivFriendProfileStickyAvatar;
    public final ImageView ivFriendProfileStickyBack;
    public final ImageView ivFriendProfileStickyMore;

    public LayoutFriendProfileStickyBarBinding(LinearLayout rootView, ImageView ivFriendProfileStickyAvatar,
                                               ImageView ivFriendProfileStickyBack, ImageView ivFriendProfileStickyMore) {
        this.rootView = rootView;
        this.ivFriendProfileStickyAvatar = ivFriendProfileStickyAvatar;
        this.ivFriendProfileStickyBack = ivFriendProfileStickyBack;
        this.ivFriendProfileStickyMore = ivFriendProfileStickyMore;
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutFriendProfileStickyBarBinding bind(View root) {
        int id = R.id.iv_friend_profile_sticky_avatar;
        ImageView avatar = ViewBindings.findChildViewById(root, id);
        if (avatar != null) {
            id = R.id.iv_friend_profile_sticky_back;
            ImageView back = ViewBindings.findChildViewById(root, id);
            if (back != null) {
                id = R.id.iv_friend_profile_sticky_more;
                ImageView more = ViewBindings.findChildViewById(root, id);
                if (more != null) {
                    return new LayoutFriendProfileStickyBarBinding((LinearLayout) root, avatar, back, more);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
