package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.R;

/**
 * Binding for the scan-to-join group screen: the common title bar, the group's avatar and name,
 * and the join button.
 */
public final class ActivityGroupScanJoinBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View titleBar;

    public final ImageView ivGroupAvatar;

    public final TextView nameView;

    public final TextView btnJoin;

    public ActivityGroupScanJoinBinding(LinearLayout rootView, View titleBar, ImageView ivGroupAvatar,
            TextView nameView, TextView btnJoin) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.ivGroupAvatar = ivGroupAvatar;
        this.nameView = nameView;
        this.btnJoin = btnJoin;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityGroupScanJoinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGroupScanJoinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_group_scan_join, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static ActivityGroupScanJoinBinding bind(View view) {
        int id = R.id.titleBar;
        View titleBar = ViewBindings.findChildViewById(view, id);
        if (titleBar != null) {
            id = R.id.iv_group_avatar;
            ImageView ivGroupAvatar = ViewBindings.findChildViewById(view, id);
            if (ivGroupAvatar != null) {
                id = R.id.tv_group_name;
                TextView nameView = ViewBindings.findChildViewById(view, id);
                if (nameView != null) {
                    id = R.id.btn_join;
                    TextView btnJoin = ViewBindings.findChildViewById(view, id);
                    if (btnJoin != null) {
                        return new ActivityGroupScanJoinBinding((LinearLayout) view, titleBar, ivGroupAvatar, nameView, btnJoin);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
