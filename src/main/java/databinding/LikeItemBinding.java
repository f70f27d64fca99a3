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
 * Received-like row (item_feed_received_like): avatar, nickname, like time and the liked moment's
 * thumbnail.
 */
public final class LikeItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivAvatar;
    public final TextView nickname;
    public final TextView time;
    public final ImageView ivThumbnail;

    public LikeItemBinding(LinearLayout rootView, ImageView ivAvatar, TextView nickname, TextView time, ImageView ivThumbnail) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.nickname = nickname;
        this.time = time;
        this.ivThumbnail = ivThumbnail;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LikeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_feed_received_like, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new LikeItemBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.iv_avatar),
                ViewBindings.findChildViewById(view, R.id.nickname),
                ViewBindings.findChildViewById(view, R.id.time),
                ViewBindings.findChildViewById(view, R.id.iv_thumbnail));
    }
}
