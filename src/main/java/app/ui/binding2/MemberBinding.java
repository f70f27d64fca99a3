package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixrivel.feature_im.R;

/** Row of the mention picker's member list: check mark, avatar and name (item_chat_mention_member). */
public final class MemberBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivSelected;
    public final ImageView ivAvatar;
    public final TextView tvName;

    public MemberBinding(LinearLayout rootView, ImageView ivSelected, ImageView ivAvatar, TextView tvName) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_mention_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MemberBinding((LinearLayout) root, root.findViewById(R.id.iv_mention_member_selected),
                root.findViewById(R.id.iv_mention_member_avatar), root.findViewById(R.id.tv_mention_member_name));
    }
}
