package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature_im.R;

import androidx.viewbinding.ViewBinding;

/** View binding for item_forward_pick_target, one conversation row of the forward picker. */
public final class ItemForwardPickTargetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivCheck;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final ImageView ivSpiritBadge;

    public ItemForwardPickTargetBinding(LinearLayout rootView, ImageView ivCheck, ImageView ivAvatar, TextView tvName, ImageView ivSpiritBadge) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.ivSpiritBadge = ivSpiritBadge;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemForwardPickTargetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_forward_pick_target, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int[] ids = {R.id.ivCheck, R.id.ivAvatar, R.id.tvName, R.id.ivSpiritBadge};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new ItemForwardPickTargetBinding((LinearLayout) root, (ImageView) views[0], (ImageView) views[1], (TextView) views[2], (ImageView) views[3]);
    }
}
