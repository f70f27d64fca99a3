package databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixrivel.R;

/**
 * New-follower row (item_feed_new_follower): avatar, nickname, follow time and the follow button.
 */
public final class FollowerItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivAvatar;
    public final TextView nickname;
    public final TextView time;
    public final TextView followButton;

    public FollowerItemBinding(LinearLayout rootView, ImageView ivAvatar, TextView nickname, TextView time, TextView followButton) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.nickname = nickname;
        this.time = time;
        this.followButton = followButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FollowerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_feed_new_follower, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FollowerItemBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.iv_avatar),
                ViewBindings.findChildViewById(view, R.id.nickname),
                ViewBindings.findChildViewById(view, R.id.time),
                ViewBindings.findChildViewById(view, R.id.follow_button));
    }
}
